package co.belvirex.app.utils.dataSources.shopify.products

import com.shopify.buy3.Storefront

object ProductQueries {
    /**
     * A page of pageSize products matching query; a null cursor asks for the first page.
     */
    fun searchProductsQuery(query: String, pageSize: Int, cursor: String?): Storefront.QueryRootQuery {
        // pageSize goes in as first, the number of products returned after cursor.
        return Storefront.ProductSearchQuery(term = query, first = pageSize, after = cursor)
    }
}
