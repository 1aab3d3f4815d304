package co.belvirex.app.models.algolia

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The body of an Algolia index query; page is 0 based.
 */
class AlgoliaQuery(
    @SerializedName("query")
    @Expose
    var query: String,

    @SerializedName("page")
    @Expose
    var page: Int,

    @SerializedName("hitsPerPage")
    @Expose
    var hitsPerPage: Int
)
