package co.belvirex.app.models.algolia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of Algolia hits.
 */
class AlgoliaSearchResponse(
    @SerializedName("hits")
    @Expose
    var hits: List<Hit> = listOf()
) {
    /**
     * Defaults give a no-arg constructor, so absent keys stay null. A hit with neither key has a
     * null productId.
     */
    class Hit(
        @SerializedName("objectID")
        @Expose
        var objectID: String? = null,

        @SerializedName("id")
        @Expose
        var id: String? = null
    ) {
        /**
         * The numeric Shopify product id: the record's "id" when the index has one, else its
         * objectID.
         */
        val productId: String?
            get() = id ?: objectID
    }
}
