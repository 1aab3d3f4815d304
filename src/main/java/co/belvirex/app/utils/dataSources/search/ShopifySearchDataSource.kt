/*
 * Searches products with the Storefront GraphQL search query, paging by a cursor kept on the
 * singleton. A new search clears the cursor. A next-page request reuses the cursor, or answers
 * with an empty list when no cursor remains. Each successful page stores its last product cursor,
 * which canFetchMoreResults then reads.
 */
package co.belvirex.app.utils.dataSources.search

import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableQueryGraphCallAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest
import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper
import co.belvirex.app.utils.dataSources.shopify.products.ProductQueries
import co.belvirex.app.utils.extensions.shopify.getLastProductCursor
import co.belvirex.app.utils.extensions.shopify.getProductsItems

import com.shopify.buy3.Storefront

/**
 * A search datasource that relies purely on the Shopify API to fetch search results.
 */
object ShopifySearchDataSource : SearchDataSourceInterface {

    override val pageSize = 8

    override fun searchProducts(
        searchTerm: String,
        nextPage: Boolean,
        success: (List<Storefront.Product>) -> Unit,
        error: ((Throwable) -> Unit)?
    ): CancellableRequest? {

        // With no cursor left, a next-page request succeeds with an empty list at once and returns
        // null, so no query is sent.
        if (nextPage && !canFetchMoreResults) {
            success(emptyList())
            return null // no further page to fetch
        }

        // A new search resets the cursor to null, so the query starts from the first page.
        cursor = if (nextPage) {
            cursor
        } else {
            null
        }

        return CancellableQueryGraphCallAdapter(
            ShopifyHelper.observableCall(
                query = ProductQueries.searchProductsQuery(
                    query = searchTerm,
                    pageSize = pageSize,
                    cursor = cursor
                ), success = {
                    cursor = it.shop.getLastProductCursor()
                    success(it.shop.getProductsItems())
                }, error = { error?.invoke(it) }))
    }

    override val isEnabled: Boolean
        get() = true


    var cursor: String? = null

    val canFetchMoreResults: Boolean
        get() = !cursor.isNullOrBlank()
}
