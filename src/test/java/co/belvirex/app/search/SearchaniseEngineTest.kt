/*
 * Runs the shared search test with Searchanise enabled and Algolia disabled, then checks how
 * Searchanise errors reach the caller.
 */
package co.belvirex.app.search

import co.belvirex.app.loadStore
import co.belvirex.app.utils.dataSources.search.SearchaniseDataSource
import co.belvirex.app.utils.repositories.search.SearchRepository
import co.belvirex.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubs.server.StubServer

class SearchaniseEngineTest : EngineSearch(store(SEARCHANISE, ALGOLIA.replace("true", "false")), SearchaniseDataSource::class) {
    @Test
    fun errorsReachTheCaller() {
        StubServer.start()
        // With a wrong key, the server's error message reaches the failure lambda and the loading
        // flag returns to false.
        loadStore(store(SEARCHANISE.replace("searchanise-key", "wrong-key")))
        var error: Throwable? = null
        SearchRepository.searchProducts("shirt", { throw AssertionError("success") }) { error = it }
        waitFor { error != null && SearchRepository.isLoadingLiveData().value == false }
        assertEquals("Invalid api key", error?.message)

        // Without a key, searchProducts returns null instead of a request handle and fails at once
        // with a fixed message.
        loadStore(store(SEARCHANISE.replace(""", "key": "searchanise-key"""", "")))
        error = null
        assertNull(SearchaniseDataSource.searchProducts("shirt", false, { throw AssertionError("success") }) { error = it })
        assertEquals("Failed to search products", error?.message)
    }
}
