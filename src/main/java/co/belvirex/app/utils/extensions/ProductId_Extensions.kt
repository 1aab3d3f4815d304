package co.belvirex.app.utils.extensions

private const val PRODUCT_GID_PREFIX = "gid://shopify/Product/"

/**
 * The Storefront id of a numeric product id: "1001" gives "gid://shopify/Product/1001". An id
 * that is already a Storefront id is kept; null gives the bare prefix, which matches no product.
 */
fun getAsFullProductId(id: String?): String {
    // An empty id, like null, gives just the prefix.
    return if (id?.startsWith(PRODUCT_GID_PREFIX) == true) id else PRODUCT_GID_PREFIX + id.orEmpty()
}
