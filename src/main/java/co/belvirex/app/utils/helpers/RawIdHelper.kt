package co.belvirex.app.utils.helpers

import com.shopify.buy3.Storefront

/**
 * An id without '/' comes back whole.
 */
object RawIdHelper {
    /**
     * The numeric id out of the product's Storefront id: "gid://shopify/Product/1001" gives
     * "1001"; the inverse of getAsFullProductId.
     */
    fun rawId(product: Storefront.Product): String = product.id.substringAfterLast('/')
}
