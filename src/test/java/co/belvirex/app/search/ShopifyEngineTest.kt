package co.belvirex.app.search

import co.belvirex.app.loadStore
import co.belvirex.app.utils.dataSources.search.ShopifySearchDataSource
import co.belvirex.app.utils.repositories.search.SearchRepository
import com.shopify.buy3.Storefront.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.shadows.ShadowLooper

/**
 * Searchanise is disabled and nothing else is enabled, so search falls back to Shopify.
 */
class ShopifyEngineTest : EngineSearch(store(SEARCHANISE.replace("true", "false")), ShopifySearchDataSource::class) {
    @Test
    fun pagesClearsAndCancels() {
        loadStore(store())
        // "linen" matches a single product.
        assertEquals(ids(listOf(1001)), search("linen").map { it.id })
        // A new term starts over although the last one stopped paging; pages of 8 append. Not the
        // base test's "shirt", as this object keeps its term across the class's tests.
        assertEquals(8, search("shirts").size)
        val all = search("shirts")
        assertEquals(ids(1001..1010), all.map { it.id })
        // The caller gets the very list that productsLiveData holds.
        assertSame(all, SearchRepository.getProductsLiveData().value)
        // The short page stopped paging: the cached list comes back at once, with no request.
        var cached: List<Product>? = null
        SearchRepository.searchProducts("shirts", { cached = it }, null)
        assertSame(all, cached)

        // clearSearch() posts its null value, so the looper must run before checking.
        SearchRepository.clearSearch()
        ShadowLooper.idleMainLooper()
        assertNull(SearchRepository.getProductsLiveData().value)
        var found: List<Product>? = null
        // Cancelled before the looper runs, the callback never fires.
        SearchRepository.searchProducts("shirts", { found = it }, null).cancel()
        ShadowLooper.idleMainLooper()
        assertNull(found)
        // After the cancel, a new search starts again from the first page of 8.
        assertEquals(ids(1001..1008), search("shirts").map { it.id })
    }
}
