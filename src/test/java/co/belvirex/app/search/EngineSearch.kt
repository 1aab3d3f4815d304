/*
 * Shared fixtures for the search tests: JSON integration entries, a store builder that joins them
 * into a configuration, and a search helper that goes through SearchRepository and waits on the
 * looper. Each subclass passes a configuration and the data source class it expects
 * SearchRepository to choose; the inherited test checks that choice and the first page of results.
 */
package co.belvirex.app.search

import co.belvirex.app.loadStore
import co.belvirex.app.utils.repositories.search.SearchRepository
import co.belvirex.app.waitFor
import com.shopify.buy3.Storefront.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer
import kotlin.reflect.KClass

/**
 * Instant search is pointed at the stub server on localhost port 18093.
 */
const val INSTANT = """{"name": "instant-search", "enabled": true, "key": "instant-key", "storeId": "store-1", "baseUrl": "http://localhost:18093/instantsearch/", "fields": {"domain": "belvirex-demo.myshopify.com"}}"""
const val ALGOLIA = """{"name": "algolia", "enabled": true, "key": "algolia-key", "algolia": {"appId": "ALGOLIAAPP", "indexName": "products"}}"""
const val URBAN = """{"name": "algolia-urban-planet", "enabled": true, "key": "urbanplanet-key", "algolia": {"appId": "URBANPLANETAPP", "indexName": "urbanplanet_products"}}"""
const val SEARCHANISE = """{"name": "searchanise", "enabled": true, "key": "searchanise-key"}"""

/**
 * The entries are joined with ", " into the integrations array; shop defaults to the bundled store
 * name.
 */
fun store(vararg integrations: String, shop: String = "belvirex-demo") =
    """{"shopifyStore": "$shop", "settings": {"integrations": [${integrations.joinToString()}]}}"""

/** Searches through SearchRepository and waits for its answer. */
fun search(term: String): List<Product> {
    // One slot serves both callbacks: a Throwable is rethrown to fail the test, anything else is
    // the product list.
    var result: Any? = null
    SearchRepository.searchProducts(term, { result = it }, { result = it })
    waitFor { result != null }
    (result as? Throwable)?.let { throw it }
    @Suppress("UNCHECKED_CAST")
    return result as List<Product>
}

fun ids(ids: Iterable<Int>) = ids.map { "gid://shopify/Product/$it" }

/** Each engine's class runs in its own JVM, as SearchRepository picks its engine once. */
@RunWith(RobolectricTestRunner::class)
abstract class EngineSearch(private val store: String, private val engine: KClass<*>) {
    @Test
    fun searchesThroughTheEnabledEngine() {
        StubServer.start()
        loadStore(store)
        assertEquals(engine, SearchRepository.getDataSource()::class)
        val found = search("shirt")
        val pageSize = SearchRepository.getDataSource().pageSize
        // Expected ids are the first pageSize of 1001..1010, so an engine with a page size of 8
        // must return 1001..1008.
        assertEquals(ids((1001..1010).take(pageSize)), found.map { it.id })
        assertTrue(found.all { "Shirt" in it.title })
        // The loading flag must be back to false once the answer has arrived.
        assertEquals(false, SearchRepository.isLoadingLiveData().value)
    }
}
