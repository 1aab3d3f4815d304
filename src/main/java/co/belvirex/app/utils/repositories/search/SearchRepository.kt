/*
 * Runs product searches against whichever search backend is enabled and keeps the results and a
 * loading flag in LiveData for observers. A repeat call with the same term as the last successful
 * search is treated as a request for the next page, and its results are appended to the stored
 * list. Paging stops once a page comes back smaller than the backend's page size. Calling
 * clearSearch resets the stored list, term and paging state, so the next search starts from the
 * first page.
 */
package co.belvirex.app.utils.repositories.search

import androidx.lifecycle.MutableLiveData

import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableDummyRequestAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest
import co.belvirex.app.utils.dataSources.search.AlgoliaDataSource
import co.belvirex.app.utils.dataSources.search.AlgoliaUrbanPlanetDataSource
import co.belvirex.app.utils.dataSources.search.InstantSearchDataSource
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface
import co.belvirex.app.utils.dataSources.search.SearchaniseDataSource
import co.belvirex.app.utils.dataSources.search.ShopifySearchDataSource

import com.shopify.buy3.Storefront.Product

object SearchRepository: SearchRepositoryInterface {

    private val productsLiveData = MutableLiveData<List<Product>>()
    private val isLoadingLiveData = MutableLiveData<Boolean>()
    /**
     * Set only when a search succeeds, so a failed first search leaves the next call with the same
     * term treated as a new search.
     */
    private var currentSearchTerm: String? = null
    private var canLoadMoreItems = true
    /**
     * Enabled flags are read once when this object is initialized and never reassigned here, so
     * later changes to the data sources' flags are not picked up.
     */
    private var isInstantSearchEnabled = InstantSearchDataSource.isEnabled
    private var isAlgoliaEnabled = AlgoliaDataSource.isEnabled
    private var isUrbanPlanetAlgoliaEnabled = AlgoliaUrbanPlanetDataSource.isEnabled
    private var isSearchaniseEnabled = SearchaniseDataSource.isEnabled

    private val isUrbanPlanet = BelvirexConfiguration.app?.shopifyStore == "urbanplanet"

    // Falls back to Shopify search when none of the other search engines (IS, Algolia, Searchanise) is enabled.
    override fun getDataSource(): SearchDataSourceInterface {
        // Order sets priority: with both Instant Search and Algolia enabled, Instant Search wins;
        // the Urban Planet Algolia source is chosen only for that store.
        return when {
            isInstantSearchEnabled -> InstantSearchDataSource
            isUrbanPlanetAlgoliaEnabled && isUrbanPlanet -> AlgoliaUrbanPlanetDataSource
            isAlgoliaEnabled -> AlgoliaDataSource
            isSearchaniseEnabled -> SearchaniseDataSource
            else -> ShopifySearchDataSource
        }
    }

    override fun getProductsLiveData(): MutableLiveData<List<Product>> {
        return productsLiveData
    }

    override fun isLoadingLiveData(): MutableLiveData<Boolean> {
        return isLoadingLiveData
    }

    override fun searchProducts(
        searchTerm: String,
        success: (products: List<Product>) -> Unit,
        error: ((error: Throwable) -> Unit)?
    ): CancellableRequest {
        // Example: searching "shirt" twice in a row loads page two of "shirt"; switching to
        // "dress" resets paging and replaces the list.
        val isPagination = searchTerm == currentSearchTerm

        if (!isPagination) {
            canLoadMoreItems = true
        }

        return if (canLoadMoreItems) {
            isLoadingLiveData().postValue(true)

            // A page is treated as full when its size is at least the page size: with pageSize 20,
            // 20 results allow another page, 12 results stop paging.
            getDataSource().searchProducts(searchTerm, nextPage = isPagination, success = {
                currentSearchTerm = searchTerm
                canLoadMoreItems = it.size >= getDataSource().pageSize

                val products = if (isPagination) {
                    (getProductsLiveData().value ?: emptyList()) + it
                } else {
                    it
                }

                getProductsLiveData().postValue(products)
                isLoadingLiveData().postValue(false)
                success.invoke(products)
            }, error = {
                isLoadingLiveData().postValue(false)
                error?.invoke(it)
            }) ?: CancellableDummyRequestAdapter()
        } else {
            // No further pages exist, so the already stored list is returned without a network
            // call or loading-state change.
            val products = getProductsLiveData().value ?: emptyList()
            success.invoke(products)
            CancellableDummyRequestAdapter()
        }
    }

    override fun clearSearch() {
        // Posting null rather than an empty list lets observers tell a cleared search from one
        // that found nothing.
        getProductsLiveData().postValue(null)
        currentSearchTerm = null
        canLoadMoreItems = true
    }
}
