package co.belvirex.app.utils.extensions.shopify

import com.shopify.buy3.Storefront

/**
 * The cursor of the last product on this page, or null when no page follows it.
 */
fun Storefront.Shop.getLastProductCursor(): String? {
    // Null on the last page even though that page has a cursor, so paging stops there.
    return products.edges.lastOrNull()?.cursor?.takeIf { products.pageInfo.hasNextPage }
}

fun Storefront.Shop.getProductsItems(): List<Storefront.Product> = products.edges.map { it.node }
