// Stand-in for Shopify's Mobile Buy SDK (com.shopify.buy3): the Storefront API types the app reads,
// as plain classes, and the two queries it sends (a product search and products by id).
package com.shopify.buy3

import org.joda.time.DateTime

object Storefront {
    /**
     * A shop product. [id] is the Storefront gid ("gid://shopify/Product/1001"); prices are decimal
     * strings as the API sends them ("40.00"), [compareAtPriceAmount] null when there is none.
     */
    class Product(
        val id: String,
        val handle: String,
        val title: String,
        val tags: List<String> = listOf(),
        val priceAmount: String? = null,
        val compareAtPriceAmount: String? = null,
        val imageUrl: String? = null
    )

    class Collection

    class Customer(val email: String? = null)

    enum class CustomerErrorCode { BLANK, INVALID, TAKEN, TOO_SHORT, UNIDENTIFIED_CUSTOMER, UNKNOWN_VALUE }

    class CustomerUserError(var code: CustomerErrorCode? = null, var message: String? = null)

    class CustomerAccessToken(var accessToken: String? = null, var expiresAt: DateTime? = null)

    class CustomerAccessTokenCreatePayload(
        var customerAccessToken: CustomerAccessToken? = null,
        var customerUserErrors: List<CustomerUserError> = listOf()
    )

    class CustomerCreatePayload(
        var customer: Customer? = null,
        var customerUserErrors: List<CustomerUserError> = listOf()
    )

    class Mutation(
        var customerAccessTokenCreate: CustomerAccessTokenCreatePayload? = null,
        var customerCreate: CustomerCreatePayload? = null
    )

    class PageInfo(val hasNextPage: Boolean)

    class ProductEdge(val cursor: String, val node: Product)

    class ProductConnection(val edges: List<ProductEdge>, val pageInfo: PageInfo)

    class Shop(val products: ProductConnection = ProductConnection(listOf(), PageInfo(false)))

    /** The answer to a query: [shop] for a product search, [nodes] (null for an unknown id) by id. */
    class QueryRoot(val shop: Shop = Shop(), val nodes: List<Product?> = listOf())

    sealed class QueryRootQuery

    /** Up to [first] products whose title or a tag contains [term], after the [after] cursor. */
    class ProductSearchQuery(val term: String, val first: Int, val after: String?) : QueryRootQuery()

    /** The products with these gids, in their order. */
    class NodesQuery(val ids: List<String>) : QueryRootQuery()
}
