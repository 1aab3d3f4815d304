/*
 * Searches products through the Searchanise service, using the SEARCHANISE integration's key and
 * the fixed URL from IntegrationsValues. Results are paged by a start offset taken from an
 * object-level page counter. The offset is sent as a string together with the row count. On
 * success, the returned item ids are resolved to Storefront products through
 * ShopifyProductsDataSource. The returned strategy starts out wrapping the service call and is
 * then given the product lookup request, so one handle can cancel the search.
 */
package co.belvirex.app.utils.dataSources.search

import co.belvirex.app.models.searchanise.SearchaniseSearchResponse
import co.belvirex.app.models.settings.integrations.Integration
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCallAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableQueryGraphCallAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest
import co.belvirex.app.utils.apiservices.SearchaniseService
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.app.utils.extensions.getAsFullProductId
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.strategyPatterns.CancellableRequestStrategy

import com.shopify.buy3.Storefront

object SearchaniseDataSource : SearchDataSourceInterface {

    override fun searchProducts(
        searchTerm: String,
        nextPage: Boolean,
        success: (List<Storefront.Product>) -> Unit,
        error: ((Throwable) -> Unit)?
    ): CancellableRequest? {

        val integration = getIntegration()

        val uuid = integration?.key
        val baseUrl = IntegrationsValues.SEARCHANISE.url

        // A null or blank key, or a blank URL, reports an error and returns null before
        // getSearchStartIndex runs, so paging is left untouched.
        if (uuid.isNullOrBlank() || baseUrl.isBlank()) {
            error?.invoke(Exception("Failed to search products"))
            return null
        }

        val start = getSearchStartIndex(nextPage)

        // Declared before the call so the success lambda can capture it; it is assigned only after
        // runService returns.
        var cancel: CancellableRequestStrategy? = null

        val call = RetrofitHelper.createClient(baseUrl)
            .create(SearchaniseService::class.java)
            .searchProducts(
                api_key = uuid,
                query = searchTerm,
                start = start,
                rows = pageSize.toString()
            )

        runService(call, {
            // Swaps the strategy's request to the product lookup, but only if cancel has been set
            // by then.
            cancel?.cancellableRequest = fetchProductsById(it, success, error)
        }, error)

        cancel = CancellableRequestStrategy(CancellableCallAdapter(call))
        return cancel
    }

    private var pageNum = 0

    override val pageSize = 10

    override val isEnabled: Boolean
        get() = getIntegration()?.enabled ?: false

    /**
     * pageNum is 0-based. With pageSize 10, a new search gives start "0", the next page "10" and
     * the one after "20".
     */
    private fun getSearchStartIndex(nextPage: Boolean): String {
        pageNum = if (nextPage) pageNum + 1 else 0
        return (pageNum * pageSize).toString()
    }

    private fun getIntegration(): Integration? {
        return IntegrationsValues.getIntegration(IntegrationsValues.SEARCHANISE)
    }

    internal fun fetchProductsById(
        searchResponse: SearchaniseSearchResponse,
        success: (List<Storefront.Product>) -> Unit,
        error: ((Throwable) -> Unit)?
    ): CancellableRequest? {

        val productIds = getProductIds(searchResponse)

        return CancellableQueryGraphCallAdapter(
            ShopifyProductsDataSource.findProductsById(
                productIds = productIds,
                success = success,
                error = { error?.invoke(it) }
            ))
    }

    private fun getProductIds(searchResponse: SearchaniseSearchResponse): List<String> {
        // Items with a null productId are dropped, so the list can be shorter than the page.
        return searchResponse.items.mapNotNull { it.productId?.let { getAsFullProductId(it) } }
    }
}
