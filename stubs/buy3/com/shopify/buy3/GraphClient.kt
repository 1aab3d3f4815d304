// Stand-in for Shopify's Mobile Buy SDK (com.shopify.buy3): a GraphClient that answers Storefront
// queries from the shop's catalog, the classpath resource /products.json, instead of the network.
package com.shopify.buy3

import com.google.gson.Gson

class GraphError(message: String) : Exception(message)

sealed class GraphCallResult {
    class Success(val data: Storefront.QueryRoot) : GraphCallResult()
    class Failure(val error: GraphError) : GraphCallResult()
}

class QueryGraphCall internal constructor(work: () -> GraphCallResult) : MainLooperCall<GraphCallResult>(work)

class GraphClient private constructor(private val shopDomain: String) {

    fun queryGraph(query: Storefront.QueryRootQuery): QueryGraphCall = QueryGraphCall {
        try {
            GraphCallResult.Success(answer(query))
        } catch (e: GraphError) {
            GraphCallResult.Failure(e)
        }
    }

    private fun answer(query: Storefront.QueryRootQuery): Storefront.QueryRoot {
        if (shopDomain.isBlank()) throw GraphError("Unknown shop")
        return when (query) {
            is Storefront.NodesQuery -> Storefront.QueryRoot(
                nodes = query.ids.map { id -> catalog.find { it.id == id } }
            )
            is Storefront.ProductSearchQuery -> Storefront.QueryRoot(shop = Storefront.Shop(search(query)))
        }
    }

    /** Cursors are the products' numeric ids; a cursor that is not in the results is an error. */
    private fun search(query: Storefront.ProductSearchQuery): Storefront.ProductConnection {
        if (query.first !in 1..250) throw GraphError("first must be between 1 and 250")
        val term = query.term.lowercase()
        val matches = catalog.filter { product ->
            product.title.lowercase().contains(term) || product.tags.any { it.lowercase().contains(term) }
        }
        val start = query.after?.let { after ->
            val index = matches.indexOfFirst { cursorOf(it) == after }
            if (index < 0) throw GraphError("Invalid cursor: $after")
            index + 1
        } ?: 0
        val page = matches.drop(start).take(query.first)
        return Storefront.ProductConnection(
            edges = page.map { Storefront.ProductEdge(cursorOf(it), it) },
            pageInfo = Storefront.PageInfo(hasNextPage = start + page.size < matches.size)
        )
    }

    private fun cursorOf(product: Storefront.Product) = product.id.substringAfterLast('/')

    private class CatalogEntry(
        val id: String?, val handle: String?, val title: String?, val tags: List<String>?,
        val price: String?, val compareAtPrice: String?, val image: String?
    )

    companion object {
        // Takes only the shop domain, whereas the SDK's GraphClient.build also needs an Android
        // context and a Storefront access token.
        fun build(shopDomain: String) = GraphClient(shopDomain)

        private val catalog: List<Storefront.Product> by lazy {
            val stream = GraphClient::class.java.getResourceAsStream("/products.json")
                ?: throw GraphError("Catalog /products.json not found")
            stream.reader().use { Gson().fromJson(it, Array<CatalogEntry>::class.java) }.map {
                Storefront.Product(
                    id = "gid://shopify/Product/${it.id}",
                    handle = it.handle.orEmpty(),
                    title = it.title.orEmpty(),
                    tags = it.tags.orEmpty(),
                    priceAmount = it.price,
                    compareAtPriceAmount = it.compareAtPrice,
                    imageUrl = it.image
                )
            }
        }
    }
}
