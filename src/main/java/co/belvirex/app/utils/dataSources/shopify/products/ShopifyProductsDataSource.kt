package co.belvirex.app.utils.dataSources.shopify.products

import co.belvirex.app.utils.dataSources.shopify.helper.ShopifyHelper

import com.shopify.buy3.GraphError
import com.shopify.buy3.QueryGraphCall
import com.shopify.buy3.Storefront

object ShopifyProductsDataSource {
    /**
     * Products for the given Storefront ids, in the order of the ids; ids the shop does not know
     * are left out.
     */
    fun findProductsById(
        productIds: List<String>,
        success: (List<Storefront.Product>) -> Unit,
        error: (GraphError) -> Unit
    ): QueryGraphCall {
        // One request for all ids; success and error come back as for every observableCall.
        return ShopifyHelper.observableCall(
            query = Storefront.NodesQuery(productIds),
            success = { success(it.nodes.filterNotNull()) },
            error = error
        )
    }
}
