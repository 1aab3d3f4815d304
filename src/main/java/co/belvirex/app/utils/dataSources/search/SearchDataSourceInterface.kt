package co.belvirex.app.utils.dataSources.search

import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest

import com.shopify.buy3.Storefront

/**
 * A product search source that keeps its own paging state between calls.
 */
interface SearchDataSourceInterface {

    /**
     * @param nextPage true if we're fetching for the next page, false if to replace the old page results.
     */
    fun searchProducts(
        searchTerm: String,
        nextPage: Boolean,
        success: (List<Storefront.Product>) -> Unit,
        error: ((Throwable) -> Unit)?
    ): CancellableRequest?

    val pageSize: Int

    /**
     * Callers should search through this source only when this is true.
     */
    val isEnabled: Boolean
}
