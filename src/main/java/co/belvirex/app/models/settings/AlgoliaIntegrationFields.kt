/*
 * Holds an Algolia app id and index name, both nullable and read by Gson from matching JSON keys.
 */
package co.belvirex.app.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AlgoliaIntegrationFields(
    @SerializedName("appId")
    @Expose
    var appId: String? = null,

    @SerializedName("indexName")
    @Expose
    var indexName: String? = null
)
