/*
 * Contract for a wishlist store: fetch the list, add a variant together with its product, and
 * remove one or several variants by raw id. Results arrive through callbacks rather than return
 * values; on the write methods both callbacks are optional and customerId may be null.
 */
package co.belvirex.app.utils.dataSources.wishlist

import co.belvirex.app.models.WishList

import com.shopify.buy3.Storefront

interface WishlistInterface {
    fun isEnabled(): Boolean

    fun fetchWishlist(success: (wishList: WishList) -> Unit, onError: (throwable: Throwable) -> Unit)

    fun addItemToWishlist(
        customerId: String?,
        variantRawId: String,
        product: Storefront.Product,
        wishList: WishList?,
        listener: ((updatedWishList: WishList) -> Unit)?,
        onError: ((throwable: Throwable) -> Unit)?,
    )

    fun removeVariantFromWishList(
        customerId: String?,
        variantRawId: String,
        listener: ((updatedWishList: WishList) -> Unit)?,
        onError: ((throwable: Throwable) -> Unit)?,
    )

    fun removeVariantsFromWishList(
        customerId: String?,
        variantsRawIds: List<String>,
        listener: ((updatedWishList: WishList) -> Unit)?,
        onError: ((throwable: Throwable) -> Unit)?,
    )
}
