/*
 * Declares the persisted values and the logout operation that PreferencesHelper provides, so
 * callers can depend on this contract rather than on the singleton itself.
 */
package co.belvirex.app.utils.helpers

import co.belvirex.app.analytics.enums.AppLauncherSourceType
import co.belvirex.app.models.EncryptedData
import co.belvirex.app.models.RecentlyViewedItem
import co.belvirex.app.models.WishList
import co.belvirex.app.models.app.StoreLocator
import co.belvirex.app.models.cart.CartItemRep
import co.belvirex.app.models.checkout.LocalCheckout
import co.belvirex.app.models.user.UserToken

interface PreferencesHelperInterface {

    /**
     * Signalled by logout so observers can respond.
     */
    var logoutEvent: SingleLiveEvent<Unit>

    fun logout()

    // Store
    var userToken: UserToken?

    var belvirexAuthToken: String?
    var userEmail: String?
    var cartItems: List<CartItemRep>?
    var localWishlist: WishList
    /**
     * Non-null in the contract; PreferencesHelper returns an empty list when nothing is stored.
     */
    var recentlyViewedItems: List<RecentlyViewedItem>
    /**
     * Nullable in type, though PreferencesHelper returns -1 rather than null when the value is
     * unset.
     */
    var syncNumber: Int?
    var uuid: String?
    var appId: String?
    var favoriteStore: StoreLocator?
    var registrationToken: String?
    var isFirstLaunch: Boolean
    /**
     * Boolean values are non-null; unset ones take per-property defaults in the implementation.
     */
    var hasSetSailthruDeviceToken: Boolean
    var isSailthruEnabled: Boolean
    var sailthruKey: EncryptedData?
    var ctkHash: String?
    var appLauncherSourceType: AppLauncherSourceType?
    var localCheckout: LocalCheckout?
}
