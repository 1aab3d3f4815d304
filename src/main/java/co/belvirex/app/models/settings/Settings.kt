/*
 * Models the settings document that Gson fills from JSON: theme, navigation, menu, blocks,
 * filters, payments and locations. Integration entries stay as raw JsonObjects until first read,
 * when each is parsed into a typed Integration chosen by its name. Getters derive navigation
 * collection ids and a list of block sections, falling back to one untitled section when none are
 * sent.
 */
package co.belvirex.app.models.settings

import co.belvirex.app.models.settings.integrations.InstantSearchIntegration
import co.belvirex.app.models.settings.integrations.Integration
import co.belvirex.app.utils.enums.IntegrationsValues

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Settings {
    @SerializedName("integrations")
    @Expose
    var integrationsJsons: List<JsonObject> = listOf()

    @SerializedName("objectId")
    @Expose
    var objectId: String? = null

    @SerializedName("themeOptions")
    @Expose
    var themeOptions: ThemeOptions? = null

    @SerializedName("navigation")
    @Expose
    var navigationItems: List<NavigationItem>? = null

    @SerializedName("menu")
    @Expose
    var menu: List<SettingsMenu>? = null

    /**
     * Takes the item's own collection id, else its first sub-item's, else 0, so there is one entry
     * per item; an item with a null id whose first sub-item has 42 yields 42.
     */
    val navigationItemsIds: List<Long>?
        get() = navigationItems?.map { it.collectionId ?: it.subItems?.firstOrNull()?.collectionId ?: 0 }

    @SerializedName("blocks")
    @Expose
    var blocks: List<SettingsBlock>? = null

    @SerializedName("multiBlockSections")
    @Expose
    var multiBlockSections: List<MultiBlock> = listOf()

    val multiBlocks: List<MultiBlock>
        get() = if (multiBlockSections.isEmpty())
            /**
             * Wrapping all top-level blocks in one MultiBlock with an empty title means callers
             * always get at least one section.
             */
            listOf(MultiBlock(title = "", sectionBlocks = blocks.orEmpty()))
        else
            multiBlockSections

    /**
     * Parsed once on first access, so later changes to integrationsJsons are not seen; entries
     * that fail to parse are dropped.
     */
    val integrations by lazy {
        val gson = Gson()

        integrationsJsons.mapNotNull { integrationJson ->
            parseIntegrationByName(getIntegrationName(integrationJson), integrationJson, gson)
        }
    }

    private fun getIntegrationName(jsonIntegration: JsonObject): String? =
        try {
            // A missing name gives null, and a name that cannot be read as a string throws, which
            // is caught and also yields null.
            jsonIntegration["name"]?.asString
        } catch (e: Exception) {
            null
        }

    private fun parseIntegrationByName(
        integrationName: String?,
        jsonIntegration: JsonObject,
        gson: Gson
    ): Integration? =
        if (integrationName == IntegrationsValues.INSTANT_SEARCH.value) {
            // The instant-search name selects the subclass; every other entry, including one
            // without a name, parses as the base Integration.
            try {
                gson.fromJson(
                    jsonIntegration,
                    InstantSearchIntegration::class.java
                )
            } catch (e: Exception) {
                null
            }
        } else {
            try {
                gson.fromJson(
                    jsonIntegration,
                    Integration::class.java
                )
            } catch (e: Exception) {
                null
            }
        }

    @SerializedName("config")
    @Expose
    var promoConfig: PromoConfig? = null

    @SerializedName("installmentPayment")
    @Expose
    var installmentPayment: InstallmentPayment? = null

    @SerializedName("settings")
    @Expose
    var settings: InnerSettings? = null

    @SerializedName("filters")
    @Expose
    var filterCategories: List<FilterCategory> = listOf()

    @SerializedName("paymentMethods")
    @Expose
    var paymentMethods: List<PaymentMethod> = listOf()

    @SerializedName("locations")
    @Expose
    var storeLocatorConfigs: List<StoreLocatorConfig?> = listOf()

    @SerializedName("createdAt")
    @Expose
    var createdAt: String? = null

    @SerializedName("updatedAt")
    @Expose
    var updatedAt: String? = null

    /**
     * Gives null when there is no menu, no first item or an empty title; otherwise whether that
     * title's last character is uppercase.
     */
    fun isMenuUpperCase() = menu?.firstOrNull()?.title?.lastOrNull()?.isUpperCase()
}
