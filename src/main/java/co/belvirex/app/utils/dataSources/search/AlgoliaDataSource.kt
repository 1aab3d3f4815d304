package co.belvirex.app.utils.dataSources.search

import co.belvirex.app.models.algolia.AlgoliaQuery
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCallAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableQueryGraphCallAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest
import co.belvirex.app.utils.apiservices.AlgoliaService
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.enums.IntegrationsValues
import co.belvirex.app.utils.extensions.getAsFullProductId
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.strategyPatterns.CancellableRequestStrategy

import com.shopify.buy3.Storefront

/**
 * Search through the Algolia integration, then resolve the hits into Shopify products.
 */
object AlgoliaDataSource : SearchDataSourceInterface by AlgoliaSearch(IntegrationsValues.ALGOLIA)

/**
 * An Algolia search through the integration named by [integrationValue]: its key, appId and
 * indexName, at the integration's url. Keeps its own 0 based page counter.
 */
internal class AlgoliaSearch(private val integrationValue: IntegrationsValues) : SearchDataSourceInterface {

    /**
     * Raised by one for each next page and reset to 0 by a new search. It is one counter per
     * instance, so two searches running at once move the same counter.
     */
    private var page = 0

    /**
     * Hits asked of Algolia per page. The products returned can be fewer, since hits without a
     * productId are dropped.
     */
    override val pageSize = 20

    /**
     * False also when the integration is not configured at all.
     */
    override val isEnabled: Boolean
        get() = IntegrationsValues.getIntegration(integrationValue)?.enabled ?: false

    override fun searchProducts(
        searchTerm: String,
        nextPage: Boolean,
        success: (List<Storefront.Product>) -> Unit,
        error: ((Throwable) -> Unit)?
    ): CancellableRequest? {
        val integration = IntegrationsValues.getIntegration(integrationValue)
        val key = integration?.key
        val appId = integration?.algoliaFields?.appId
        val indexName = integration?.algoliaFields?.indexName
        val baseUrl = integrationValue.url

        // Nothing is sent, and the page counter stays, when a setting is missing.
        if (key.isNullOrBlank() || appId.isNullOrBlank() || indexName.isNullOrBlank() || baseUrl.isBlank()) {
            error?.invoke(Exception("Failed to search products"))
            return null
        }
        // For example, a fresh search followed by three calls with nextPage true asks for pages 0,
        // 1, 2 and 3.
        page = if (nextPage) page + 1 else 0

        val call = RetrofitHelper.createClient(baseUrl)
            .create(AlgoliaService::class.java)
            .searchProducts(appId, key, indexName, AlgoliaQuery(searchTerm, page, pageSize))

        // The Algolia call is cancellable first; once it answers, the product lookup replaces it.
        val cancel = CancellableRequestStrategy(CancellableCallAdapter(call))
        // Hits without a productId are skipped; the rest become Storefront ids before the lookup.
        runService(call, { response ->
            cancel.cancellableRequest = CancellableQueryGraphCallAdapter(
                ShopifyProductsDataSource.findProductsById(
                    productIds = response.hits.mapNotNull { hit -> hit.productId?.let { getAsFullProductId(it) } },
                    success = success,
                    error = { error?.invoke(it) }
                ))
        }, error)
        // Returned before either call answers, so the caller can cancel it at any stage.
        return cancel
    }
}
