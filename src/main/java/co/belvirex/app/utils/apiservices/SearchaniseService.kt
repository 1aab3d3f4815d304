package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.searchanise.SearchaniseSearchResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Paging is by offset, sent as text. The third page of 20 rows sends startIndex "40" and
 * maxResults "20".
 */
interface SearchaniseService {

    /**
     * @param start the index of the first result, @param rows the page size.
     */
    @GET("search")
    fun searchProducts(
        @Query("api_key") api_key: String,
        @Query("q") query: String,
        @Query("startIndex") start: String,
        @Query("maxResults") rows: String
    ): Call<SearchaniseSearchResponse>
}
