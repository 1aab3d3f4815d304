package co.belvirex.app.models.settings.integrations

import co.belvirex.app.models.settings.AlgoliaIntegrationFields

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One entry of the store's "integrations" list, matched to IntegrationsValues by name.
 */
open class Integration {
    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * A missing "enabled" keeps false, so an integration is off unless stated.
     */
    @SerializedName("enabled")
    @Expose
    var enabled: Boolean = false

    @SerializedName("key")
    @Expose
    var key: String? = null

    /**
     * Filled only for entries carrying an "algolia" object.
     */
    @SerializedName("algolia")
    @Expose
    var algoliaFields: AlgoliaIntegrationFields? = null
}
