/*
 * Searches products through a remote search service configured by an enabled
 * InstantSearchIntegration, then turns the returned ids into Storefront products with
 * ShopifyProductsDataSource. searchProducts checks the key, the store id and the base URL in that
 * order. The first one that is missing is reported to error, and the method returns null.
 * Otherwise the service call runs, and on success the returned strategy switches to the product
 * lookup, so cancelling it covers whichever stage is running. Page state lives on the singleton,
 * so it is shared by every caller.
 */
package co.belvirex.app.utils.dataSources.search

import co.belvirex.app.models.settings.integrations.InstantSearchIntegration
import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCallAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableQueryGraphCallAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest
import co.belvirex.app.utils.apiservices.InstantSearchService
import co.belvirex.app.utils.dataSources.shopify.products.ShopifyProductsDataSource
import co.belvirex.app.utils.extensions.getAsFullProductId
import co.belvirex.app.utils.extensions.orFalse
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runService
import co.belvirex.app.utils.strategyPatterns.CancellableRequestStrategy

import com.shopify.buy3.Storefront

object InstantSearchDataSource : SearchDataSourceInterface {

    /**
     * pageNum is 1 based
     */
    private var pageNum = 1

    override val pageSize = 40

    /**
     * Read once when the object is first initialised, unlike the key and base URL, which are
     * looked up again on every call.
     */
    private val storeId = getInstantSearch()?.storeId

    override val isEnabled: Boolean
        get() {
            return getInstantSearch()?.let {
                // Enabled only when the integration is enabled and its key, the cached storeId and
                // the fields' domain are all non-null; a missing integration yields false through
                // orFalse.
                it.enabled && it.key != null && storeId != null && it.instantSearchFields?.domain != null
            }.orFalse()
        }

    private fun getInstantSearch(): InstantSearchIntegration? {
        // Returns the first integration that is both an InstantSearchIntegration and enabled, or
        // null when none matches or the configuration chain is null.
        return BelvirexConfiguration.app?.settings?.integrations?.find { it is InstantSearchIntegration && it.enabled } as? InstantSearchIntegration
    }

    override fun searchProducts(
        searchTerm: String,
        nextPage: Boolean,
        success: (List<Storefront.Product>) -> Unit,
        error: ((Throwable) -> Unit)?
    ): CancellableRequest? {
        val uuid = getInstantSearch()?.key ?: run {
            error?.invoke(Exception("Failed to search products: uuid cannot be null"))
            return null
        }
        val storeId = storeId ?: run {
            error?.invoke(Exception("Failed to search products: storeId cannot be null"))
            return null
        }
        val baseUrl = getInstantSearch()?.baseUrl ?: run {
            error?.invoke(Exception("Failed to search products: base url cannot be null"))
            return null
        }
        // Runs only after all three checks pass, so a failed call leaves the page counter
        // unchanged.
        if (nextPage) pageNum++ else pageNum = 1

        val service = RetrofitHelper.createClient(baseUrl).create(InstantSearchService::class.java)
        val request = service.searchProducts(searchTerm, storeId, uuid)

        // The strategy first wraps the service call; the success branch below replaces its request
        // with the product query.
        val cancel = CancellableRequestStrategy(CancellableCallAdapter(request))
        runService(
            apiCall = request,
            success = {
                cancel.cancellableRequest = CancellableQueryGraphCallAdapter(ShopifyProductsDataSource.findProductsById(
                    productIds = it.items.map { getAsFullProductId(it.id) },
                    success = success,
                    error = { error?.invoke(it) }))
            },
            error = {
                error?.invoke(it)
            })
        return cancel
    }
}
