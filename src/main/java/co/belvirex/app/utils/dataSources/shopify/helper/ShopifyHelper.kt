package co.belvirex.app.utils.dataSources.shopify.helper

import co.belvirex.app.utils.BelvirexConfiguration

import com.shopify.buy3.GraphCallResult
import com.shopify.buy3.GraphClient
import com.shopify.buy3.GraphError
import com.shopify.buy3.QueryGraphCall
import com.shopify.buy3.Storefront

/**
 * Holds the app's one GraphClient, shared by every Storefront query.
 */
object ShopifyHelper {
    /**
     * Built on first use from the configured store; without a store the first use throws and a
     * later one tries again.
     */
    private val graphClient: GraphClient by lazy {
        val store = checkNotNull(BelvirexConfiguration.app?.shopifyStore) { "No Shopify store configured" }
        // The setting holds only the shop's name and the domain is added here, e.g. a store "demo"
        // gives demo.myshopify.com.
        GraphClient.build("$store.myshopify.com")
    }

    /**
     * Enqueues the query; the data goes to success and a failed call to error, both on the main
     * thread. The returned call can be cancelled.
     */
    fun observableCall(
        query: Storefront.QueryRootQuery,
        success: (Storefront.QueryRoot) -> Unit,
        error: (GraphError) -> Unit
    ): QueryGraphCall {
        // Returned right after enqueue, before any result arrives.
        return graphClient.queryGraph(query).also { call ->
            call.enqueue { result ->
                when (result) {
                    is GraphCallResult.Success -> success(result.data)
                    is GraphCallResult.Failure -> error(result.error)
                }
            }
        }
    }
}
