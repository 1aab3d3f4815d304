package co.belvirex.app.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.app.models.settings.integrations.Integration
import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository

/**
 * The integrations the app knows, by the name they carry in the store settings.
 */
enum class IntegrationsValues(val value: String, @StringRes private val urlRes: Int? = null) {
    /**
     * value must equal the integration's name in the settings. Entries without urlRes have an
     * empty url.
     */
    INSTANT_SEARCH("instant-search"),
    SEARCHANISE("searchanise", R.string.searchanise_url),
    LOCAL_WISHLIST("local-wishlist"),
    ALGOLIA("algolia", R.string.algolia_url),
    /**
     * Uses the same url as ALGOLIA; only its settings entry, with its own key, appId and
     * indexName, differs.
     */
    ALGOLIA_URBAN_PLANET("algolia-urban-planet", R.string.algolia_url);

    /**
     * The service's base url from the app's config, read on each access; "" when it has none.
     */
    val url: String
        get() = urlRes?.let { ResourceRepository.getString(it) } ?: ""

    companion object {
        /**
         * The first configured integration with this name, enabled or not.
         */
        fun getIntegration(value: IntegrationsValues): Integration? =
            BelvirexConfiguration.app?.settings?.integrations?.firstOrNull { it.name == value.value }
    }
}
