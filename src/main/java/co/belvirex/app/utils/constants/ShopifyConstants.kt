package co.belvirex.app.utils.constants

/**
 * Store names only, with no domain part.
 */
object ShopifyConstants {
    /**
     * The Shopify store names of the Your Super shops, one per region.
     */
    val YOUR_SUPER_SHOPIFY_STORES = listOf("your-super", "your-super-eu", "your-super-uk", "your-super-ca")
}
