package co.belvirex.app.utils.pokos

import com.shopify.buy3.Storefront

/**
 * A product with the variant the user looked at.
 */
class ProductWithVariantId(
    val product: Storefront.Product,
    val variantId: String?
)
