/*
 * A GET to search relative to the client's base URL, with the term, store id and search uuid as
 * query parameters.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.instantsearch.InstantSearchResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface InstantSearchService {

    @GET("search")
    fun searchProducts(
        @Query("q") term: String,
        @Query("storeId") storeId: String,
        @Query("uuid") uuid: String
    ): Call<InstantSearchResponse>
}
