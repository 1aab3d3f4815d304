package co.belvirex.app.models.settings.integrations

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "instant-search" entry: its key is the search uuid, and searches go to baseUrl for storeId.
 */
class InstantSearchIntegration : Integration() {
    /**
     * Gson also fills the inherited name, enabled and key from the same entry.
     */
    @SerializedName("storeId")
    @Expose
    var storeId: String? = null

    @SerializedName("baseUrl")
    @Expose
    var baseUrl: String? = null

    /**
     * Null when the entry has no "fields" object.
     */
    @SerializedName("fields")
    @Expose
    var instantSearchFields: InstantSearchFields? = null
}

class InstantSearchFields {
    @SerializedName("domain")
    @Expose
    var domain: String? = null
}
