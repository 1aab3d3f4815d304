/*
 * Keeps the wishlist in PreferencesHelper.localWishlist and counts as enabled only when the
 * LOCAL_WISHLIST integration says so. Each change follows the same steps: it copies the stored
 * items into a mutable list and edits the copy. It then writes the whole wishlist back through the
 * preference and hands the result to the listener.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.models.WishItem
import co.belvirex.app.models.WishList
import co.belvirex.app.models.settings.integrations.Integration
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.app.utils.extensions.addAsFirst
import co.belvirex.app.utils.helpers.PreferencesHelper
import co.belvirex.app.utils.helpers.RawIdHelper

import com.shopify.buy3.Storefront

object LocalWishlistDataSource : WishlistInterface {
    /**
     * This is a getter, so the integration is looked up on every access and isEnabled follows the
     * current settings.
     */
    private val localWishListIntegration: Integration?
        get() = IntegrationsValues.getIntegration(IntegrationsValues.LOCAL_WISHLIST)

    override fun isEnabled(): Boolean {
        // A missing integration counts as disabled.
        return localWishListIntegration?.enabled ?: false
    }

    override fun fetchWishlist(success: (wishList: WishList) -> Unit, onError: (throwable: Throwable) -> Unit) {
        // Any exception while reading the stored wishlist is reported to onError as a new
        // Throwable with a fixed message.
        try {
            success(PreferencesHelper.localWishlist)
        } catch (error: Exception) {
            onError(Throwable("Error fetching local wishlist"))
        }
    }

    override fun addItemToWishlist(
        customerId: String?,
        variantRawId: String,
        product: Storefront.Product,
        wishList: WishList?,
        listener: ((updatedWishList: WishList) -> Unit)?,
        onError: ((throwable: Throwable) -> Unit)?,
    ) {
        val localUpdatedItems = getItems()

        localUpdatedItems.addAsFirst(
            WishItem(
            handle = product.handle,
            productRawId = RawIdHelper.rawId(product),
            variantRawId = variantRawId,
        )
        )

        updateWishlist(localUpdatedItems, listener)
    }

    override fun removeVariantFromWishList(
        customerId: String?,
        variantRawId: String,
        listener: ((updatedWishList: WishList) -> Unit)?,
        onError: ((throwable: Throwable) -> Unit)?,
    ) {
        val localUpdatedItems = getItems()

        // Removes every entry with that variant id. An id that is not present still leads to a
        // save and a listener call.
        localUpdatedItems.removeAll { item -> item.variantRawId == variantRawId }

        updateWishlist(localUpdatedItems, listener)
    }

    override fun removeVariantsFromWishList(
        customerId: String?,
        variantsRawIds: List<String>,
        listener: ((updatedWishList: WishList) -> Unit)?,
        onError: ((throwable: Throwable) -> Unit)?,
    ) {
        // Each id does its own read, save and listener call. For ids ["a","b"] the listener fires
        // twice, and the first call has only "a" removed.
        variantsRawIds.forEach {
            removeVariantFromWishList(customerId, it, listener, onError)
        }
    }

    /**
     * toMutableList makes a copy, so edits don't reach the stored list until updateWishlist
     * assigns it back.
     */
    private fun getItems(): MutableList<WishItem> = PreferencesHelper.localWishlist.items.toMutableList()

    private fun updateWishlist(updateItems: MutableList<WishItem>, listener: ((updatedWishList: WishList) -> Unit)?) {
        // Re-reads the stored wishlist to keep its other fields and swaps in the items. It then
        // assigns the result through the preference setter before notifying the listener.
        val updatedWishlist = PreferencesHelper.localWishlist
        updatedWishlist.items = updateItems
        PreferencesHelper.localWishlist = updatedWishlist
        listener?.invoke(updatedWishlist)
    }
}
