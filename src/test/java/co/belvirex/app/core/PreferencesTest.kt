/*
 * Exercises the preference-backed helpers under Robolectric: the local wishlist kept in
 * PreferencesHelper, its prefixed keys and logout rules, and how AppSwitchRepository picks the
 * current application from the store configuration. Each test changes shared state (preferences,
 * repository LiveData, and BelvirexConfiguration.app through loadStore) and asserts on it right
 * afterwards, so each assertion depends on the calls just before it in the same test.
 */
package co.belvirex.app.core

import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import co.belvirex.app.loadStore
import co.belvirex.app.models.WishItem
import co.belvirex.app.models.cart.*
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.utils.dataSources.wishlist.LocalWishlistDataSource as Wishlist
import co.belvirex.app.utils.helpers.PreferencesHelper as Prefs
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository as Apps
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import com.shopify.buy3.Storefront
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PreferencesTest {
    /**
     * Adds a variant of one fixed product whose id is "x/9"; the expected WishItems hold "9" for
     * it, the part after the slash.
     */
    private fun add(variant: String) = Wishlist.addItemToWishlist(null, variant, Storefront.Product("x/9", "p", "P"), null, null, null)
    private val current get() = Apps.getCurrentApplication()?.id
    private val stored get() = Prefs.localWishlist.items.map { it.variantRawId }

    @Test
    fun wishlistAddsFirst() {
        assertTrue(Wishlist.isEnabled())
        add("11"); add("12")
        var fetched: List<WishItem>? = null
        Wishlist.fetchWishlist({ fetched = it.items }, { fail() })
        // Newest first: adding "11" then "12" fetches 12 before 11.
        assertEquals(listOf(WishItem("p", "9", "12"), WishItem("p", "9", "11")), fetched)
    }

    @Test
    fun wishlistRemovesAll() {
        listOf("1", "2", "1", "3").forEach(::add)
        // Removing "1" drops both of its duplicate entries, leaving 3 then 2, newest first.
        Wishlist.removeVariantFromWishList(null, "1", null, null)
        assertEquals(listOf("3", "2"), stored)
        val calls = mutableListOf<Int>()
        // The batch removal calls back once per requested id with the remaining size: 1 after "2",
        // still 1 for the unknown "x", 0 after "3".
        Wishlist.removeVariantsFromWishList(null, listOf("2", "x", "3"), { calls += it.items.size }, null)
        assertEquals(listOf(1, 1, 0), calls)
        assertEquals(listOf<String>(), stored)
        // An integration entry with no enabled field turns the local wishlist off, so a missing
        // flag does not count as enabled.
        loadStore("""{"settings":{"integrations":[{"name":"local-wishlist"}]}}""")
        assertFalse(Wishlist.isEnabled())
    }

    @Test
    fun prefixedKeysAndLogout() {
        Prefs.uuid = "u1"
        // The uuid setter writes under a key with the "belvirexDemo" prefix in the default shared
        // preferences.
        assertEquals("u1", PreferenceManager.getDefaultSharedPreferences(getApplication()).getString("belvirexDemoUUID", null))
        var events = 0
        // observeForever needs no lifecycle owner, so each logout event is counted at once.
        Prefs.logoutEvent.observeForever(Observer<Any?> { events++ })
        Prefs.logout()
        assertEquals(1, events)
        // Logout keeps the uuid and logs the cleared user data before the logged-out event under
        // the Analytics tag.
        assertEquals("u1", Prefs.uuid)
        assertEquals(listOf("user data cleared", "event: logged_out"), ShadowLog.getLogsForTag("Analytics").map { it.msg })
    }

    @Test
    fun defaultsAndLogoutRules() {
        // Defaults on a fresh install: empty uuid, syncNumber -1, first launch true.
        assertEquals(listOf("", -1, true), with(Prefs) { listOf(uuid, syncNumber, isFirstLaunch) })
        with(Prefs) { appId = "app"; isFirstLaunch = false; isSailthruEnabled = true; hasSetSailthruDeviceToken = true }
        CartRepository.productsLiveData.value = listOf(CartItem(Storefront.Product("1", "p", "P")))
        CheckoutRepository.shippingAddressLiveData.value = CheckoutAddress()
        UserRepository.customerLiveData.value = Storefront.Customer()
        // Logout keeps appId, isFirstLaunch and the Sailthru flag but resets the device-token
        // flag; it also empties the cart and nulls the shipping address and customer.
        Prefs.logout()
        assertEquals(listOf("app", false, true, false), with(Prefs) { listOf(appId, isFirstLaunch, isSailthruEnabled, hasSetSailthruDeviceToken) })
        assertEquals(listOf(listOf<CartItem>(), null, null),
            listOf(CartRepository.productsLiveData.value, CheckoutRepository.shippingAddressLiveData.value, UserRepository.customerLiveData.value))
    }

    @Test
    fun bundledCurrentApp() {
        // With the bundled configuration and no stored appId, the current application is the
        // bundled one.
        assertEquals("tFIPWMgS8p", current)
        assertTrue(Apps.isCurrentApp("tFIPWMgS8p"))
    }

    @Test
    fun currentAppFallbacksAndReset() {
        loadStore("""{"settings":{"themeOptions":{"applications":[{"id":"a"},{"id":"b"},{"id":"tFIPWMgS8p"}]}}}""")
        // "a" is listed first, yet it is not current while the bundled id is also listed.
        assertFalse(Apps.isCurrentApp("a"))
        Prefs.appId = "b"
        assertEquals(listOf("b", true, false), listOf(current, Apps.isCurrentApp("b"), Apps.isCurrentApp("tFIPWMgS8p")))
        Prefs.appId = "zzz"
        // A stored appId missing from the list falls back to the bundled id.
        assertEquals("tFIPWMgS8p", current)
        loadStore("""{"settings":{"themeOptions":{"applications":[{"id":"a"},{"id":"b"}]}}}""")
        // With neither the stored nor the bundled id listed, the first application is used.
        assertEquals("a", current)
        Prefs.userEmail = "a@b.c"
        // resetApplication keeps the stored appId and clears the user's email to an empty string.
        Apps.resetApplication()
        assertEquals(listOf("zzz", ""), listOf(Prefs.appId, Prefs.userEmail))
    }
}
