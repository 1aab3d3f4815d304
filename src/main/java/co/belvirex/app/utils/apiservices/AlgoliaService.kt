/*
 * Retrofit interface for an Algolia index query: the credentials go in headers, the index name
 * fills the path, and the query object is posted as the body.
 */
package co.belvirex.app.utils.apiservices

import co.belvirex.app.models.algolia.AlgoliaQuery
import co.belvirex.app.models.algolia.AlgoliaSearchResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface AlgoliaService {

    @POST("1/indexes/{indexName}/query")
    fun searchProducts(
        @Header("X-Algolia-Application-Id") appId: String,
        @Header("X-Algolia-API-Key") apiKey: String,
        @Path("indexName") indexName: String,
        @Body query: AlgoliaQuery
    ): Call<AlgoliaSearchResponse>
}
