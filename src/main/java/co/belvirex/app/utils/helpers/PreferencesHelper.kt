/*
 * Persists app settings, tokens and cached user data in the default SharedPreferences through one
 * shared singleton. Each property reads and writes through small typed helpers that put the
 * configured app id in front of the key, and objects and lists are stored as Gson JSON strings.
 * initPreference must run before any property is touched, because the store is a lateinit field.
 * logout wipes the store and restores a few device-level values. It then clears the cart, checkout
 * and user repositories, notifies observers through logoutEvent and resets analytics user data.
 */
package co.belvirex.app.utils.helpers

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import co.belvirex.app.analytics.enums.AppLauncherSourceType
import co.belvirex.app.models.EncryptedData
import co.belvirex.app.models.RecentlyViewedItem
import co.belvirex.app.models.WishList
import co.belvirex.app.models.app.StoreLocator
import co.belvirex.app.models.cart.CartItemRep
import co.belvirex.app.models.checkout.LocalCheckout
import co.belvirex.app.models.user.UserToken
import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.user.UserRepository

import com.google.gson.Gson

object PreferencesHelper : PreferencesHelperInterface {

    private const val APP_ID = "APP_ID"
    private const val APP_LAUNCHER_SOURCE = "APP_LAUNCHER_SOURCE"
    private const val CART_ITEMS = "productsRep"
    private const val CTK_HASH = "CTK_HASH"
    private const val DEFAULT_BOOLEAN = false
    const val DEFAULT_INT = -1
    private const val HAS_SET_SAILTHRU_DEVICE_TOKEN = "HAS_SET_SAILTHRU_DEVICE_TOKEN"
    private const val IS_FIRST_LAUNCH = "IS_FIRST_LAUNCH"
    private const val IS_SAILTHRU_ENABLED = "IS_SAILTHRU_ENABLED"
    private const val LOCAL_CHECKOUT = "LOCAL_CHECKOUT"
    private const val LOCAL_WISHLIST = "LOCAL_WISHLIST"
    private const val RECENTLY_VIEWED_ITEMS = "RECENTLY_VIEWED_ITEMS"
    private const val REGISTRATION_TOKEN = "REGISTRATION_TOKEN"
    private const val SAILTHRU_KEY = "SAILTHRU_KEY"
    private const val STORE_LOCATOR = "STORE_LOCATOR"
    private const val SYNC_NUMBER = "SYNC_NUMBER"
    private const val BELVIREX_AUTH_TOKEN = "BELVIREX_AUTH_TOKEN"
    private const val TOKEN = "TOKEN"
    private const val USER_EMAIL = "USER_EMAIL"
    private const val UUID = "UUID"

    private val gson: Gson = Gson()
    /**
     * Assigned by initPreference; touching any property before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Called near the end of logout, after the cart, checkout and user repositories have been
     * cleared.
     */
    override var logoutEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    // Store
    override var userToken: UserToken?
        get() = getObject(TOKEN)
        set(value) = saveObject(TOKEN, value)
    /**
     * String properties do not come back null: a missing key or a saved null both read as an empty
     * string, because saveString stores that and getString defaults to it.
     */
    override var belvirexAuthToken: String?
        get() = getString(BELVIREX_AUTH_TOKEN)
        set(value) = saveString(BELVIREX_AUTH_TOKEN, value)
    override var userEmail: String?
        get() = getString(USER_EMAIL)
        set(value) = saveString(USER_EMAIL, value)
    /**
     * Read as an Array because a reified List would lose its element type to erasure; a saved List
     * produces the same JSON array. Setting null writes the JSON text null, which reads back as
     * null.
     */
    override var cartItems: List<CartItemRep>?
        get() = getObject<Array<CartItemRep>>(CART_ITEMS)?.toList()
        set(value) = saveObject(CART_ITEMS, value)
    /**
     * Falls back to an empty WishList when nothing is stored or the stored JSON is null.
     */
    override var localWishlist: WishList
        get() = getObject<WishList>(LOCAL_WISHLIST) ?: WishList(emptyList())
        set(value) = saveObject(LOCAL_WISHLIST, value)
    override var recentlyViewedItems: List<RecentlyViewedItem>
        get() = getObject<Array<RecentlyViewedItem>>(RECENTLY_VIEWED_ITEMS)?.toList() ?: emptyList()
        set(value) = saveObject(RECENTLY_VIEWED_ITEMS, value)
    /**
     * Not null in practice: an unset key or a saved null reads as DEFAULT_INT, which is -1.
     */
    override var syncNumber: Int?
        get() = getInt(SYNC_NUMBER)
        set(value) = saveInt(SYNC_NUMBER, value)
    override var uuid: String?
        get() = getString(UUID)
        set(value) = saveString(UUID, value)
    override var appId: String?
        get() = getString(APP_ID)
        set(value) = saveString(APP_ID, value)

    override var favoriteStore: StoreLocator?
        get() = getObject(STORE_LOCATOR)
        set(value) = saveObject(STORE_LOCATOR, value)

    override var registrationToken: String?
        get() = getString(REGISTRATION_TOKEN)
        set(value) = saveString(REGISTRATION_TOKEN, value)
    /**
     * Defaults to true, so a fresh install reads as a first launch until something sets it to
     * false.
     */
    override var isFirstLaunch: Boolean
        get() = getBoolean(IS_FIRST_LAUNCH, true)
        set(value) = saveBoolean(IS_FIRST_LAUNCH, value)
    override var hasSetSailthruDeviceToken: Boolean
        get() = getBoolean(HAS_SET_SAILTHRU_DEVICE_TOKEN, false)
        set(value) = saveBoolean(HAS_SET_SAILTHRU_DEVICE_TOKEN, value)
    override var isSailthruEnabled: Boolean
        get() = getBoolean(IS_SAILTHRU_ENABLED, false)
        set(value) = saveBoolean(IS_SAILTHRU_ENABLED, value)

    override var sailthruKey: EncryptedData?
        get() = getObject(SAILTHRU_KEY)
        set(value) = saveObject(SAILTHRU_KEY, value)
    override var ctkHash: String?
        get() = getString(CTK_HASH)
        set(value) = saveString(CTK_HASH, value)

    /**
     * The enum goes through Gson like the other objects and is stored as a JSON string.
     */
    override var appLauncherSourceType: AppLauncherSourceType?
        get() = getObject(APP_LAUNCHER_SOURCE)
        set(value) = saveObject(APP_LAUNCHER_SOURCE, value)

    override var localCheckout: LocalCheckout?
        get() = getObject(LOCAL_CHECKOUT)
        set(value) = saveObject(LOCAL_CHECKOUT, value)

    /**
     * Logout resets the prefs. The app id, uuid, first launch and Sailthru enabled flags remain.
     */
    @Synchronized
    override fun logout() {
        // The values to keep are read before clear(), which removes every key, including keys
        // stored under other app id prefixes.
        val appId = appId
        val uuid = uuid
        val firstLaunch = isFirstLaunch

        val sailthruEnabled = isSailthruEnabled

        // apply() updates the in-memory map at once, so the setters below write after the clear
        // has taken effect.
        sharedPreferences.edit().clear()?.apply()

        // Rewritten through the normal setters, so they land under the current app id prefix.
        this.appId = appId
        this.uuid = uuid
        this.isFirstLaunch = firstLaunch

        this.isSailthruEnabled = sailthruEnabled

        CartRepository.clear()
        CheckoutRepository.clear()
        UserRepository.clear()
        // Called after the repositories are cleared, so observers react to an emptied cart,
        // checkout and user state.
        logoutEvent.call()

        AnalyticsHelper.clearUserData()
        AnalyticsHelper.logLoggedOut()
    }

    fun initPreference(context: Context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    }

    /**
     * Puts the configured app id in front of every key, so app id A and key TOKEN give ATOKEN. If
     * the app id changes, earlier values can no longer be reached.
     */
    private fun buildKey(key: String): String {
        return ConfigDataSource.getAppId() + key
    }

    @Synchronized
    private inline fun <reified T> getObject(key: String): T? {
        // The reified type supplies the Class that Gson needs at runtime.
        return getObject(key, T::class.java)
    }

    @Synchronized
    private fun <T> getObject(key: String, classOfT: Class<T>?): T? {
        // A missing key yields an empty string, which Gson parses to null, so unset objects read
        // as null.
        val json = getString(key)
        return gson.fromJson(json, classOfT)
    }

    @Synchronized
    private fun <T> saveObject(key: String, instance: T?) {
        // A null instance serializes to the text null, which reads back as null.
        val json = gson.toJson(instance)
        saveString(key, json)
    }

    // String

    @Synchronized
    private fun getString(key: String): String? {
        return sharedPreferences.getString(buildKey(key), "")
    }

    @Synchronized
    private fun saveString(key: String, value: String?) {
        sharedPreferences.edit().putString(buildKey(key), value ?: "").apply()
    }

    // Integer
    @Synchronized
    private fun getInt(key: String): Int? {
        return sharedPreferences.getInt(buildKey(key), DEFAULT_INT)
    }

    @Synchronized
    private fun saveInt(key: String, value: Int?) {
        // Saving null stores DEFAULT_INT, so it cannot be told apart from an unset key.
        sharedPreferences.edit().putInt(buildKey(key), value ?: DEFAULT_INT).apply()
    }

    // Boolean
    @Synchronized
    private fun getBoolean(key: String, defaultValue: Boolean = DEFAULT_BOOLEAN): Boolean {
        // Callers can pass their own fallback, as isFirstLaunch does with true.
        return sharedPreferences.getBoolean(buildKey(key), defaultValue)
    }

    @Synchronized
    private fun saveBoolean(key: String, value: Boolean?) {
        // Saving null stores false.
        sharedPreferences.edit().putBoolean(buildKey(key), value ?: DEFAULT_BOOLEAN).apply()
    }
}
