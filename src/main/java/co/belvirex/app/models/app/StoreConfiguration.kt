/*
 * The root of the bundled store JSON: the Shopify store name, the main logo and the nested
 * settings, each null when absent.
 */
package co.belvirex.app.models.app

import co.belvirex.app.models.settings.Settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StoreConfiguration {
    @SerializedName("shopifyStore")
    @Expose
    var shopifyStore: String? = null

    @SerializedName("mainLogo")
    @Expose
    var mainLogo: String? = null

    @SerializedName("settings")
    @Expose
    var settings: Settings? = null
}
