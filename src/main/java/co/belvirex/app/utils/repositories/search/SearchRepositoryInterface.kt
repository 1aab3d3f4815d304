/*
 * Declares the search contract: callers observe read-only LiveData for products and loading state,
 * trigger searches that return a cancellable request, and reset state with clearSearch.
 */
package co.belvirex.app.utils.repositories.search

import androidx.lifecycle.LiveData

import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest
import co.belvirex.app.utils.dataSources.search.SearchDataSourceInterface

import com.shopify.buy3.Storefront.Product

interface SearchRepositoryInterface {
    fun getDataSource(): SearchDataSourceInterface
    fun getProductsLiveData(): LiveData<List<Product>>
    /**
     * Calling again with the same term loads more results rather than repeating the search.
     */
    fun searchProducts(
        searchTerm: String,
        success: (products: List<Product>) -> Unit,
        error: ((error: Throwable) -> Unit)?
    ): CancellableRequest

    fun isLoadingLiveData(): LiveData<Boolean>

    fun clearSearch()
}
