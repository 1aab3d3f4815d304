/*
 * Models one content block of the settings. Gson fills the annotated fields from JSON: collection
 * ids, action, layout, media, countdown date and product ids. Fields without annotations, such as
 * resolved collections, countdown data, feed models, recently viewed products and the scanner and
 * vendor flags, start empty, null or false and are left for other code to set.
 */
package co.belvirex.app.models.settings

import co.belvirex.app.models.foursixty.FourSixtyModel
import co.belvirex.app.utils.pokos.CountdownTimerData
import co.belvirex.app.utils.pokos.ProductWithVariantId

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.shopify.buy3.Storefront

import java.util.Date

class SettingsBlock {
    @SerializedName("collections")
    @Expose
    var collections: List<Long>? = null
    /**
     * No JSON key maps here; this holds Storefront collection objects and stays empty until
     * assigned.
     */
    var collectionsObjects: List<Storefront.Collection> = listOf()

    @SerializedName("action")
    @Expose
    var action: String? = null
    /**
     * Recomputed from action on every read, so it always reflects the current action string,
     * including null.
     */
    val actionOption: ActionEnum
        get() = ActionEnum.fromValue(action)

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("hex")
    @Expose
    var hex: String? = null

    @SerializedName("itemCount")
    @Expose
    var itemCount: Int? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("max-collections")
    @Expose
    var maxCollections: Int? = null

    @SerializedName("video_src")
    @Expose
    var videoSource: String? = null

    @SerializedName("image_src")
    @Expose
    var imageSrc: String? = null

    @SerializedName("placeholder")
    @Expose
    var placeholder: String? = null

    @SerializedName("multiplier")
    @Expose
    var multiplier: Float? = null

    @SerializedName("columns")
    @Expose
    var columns: Int? = null

    @SerializedName("tall")
    @Expose
    var tall: Boolean? = null

    /**
     * Because the class has a no-argument constructor, Gson keeps this true default when the key
     * is absent.
     */
    @SerializedName("imageFill")
    @Expose
    var imageFill = true

    @SerializedName("overlays")
    @Expose
    var overlays: Boolean? = null

    @SerializedName("countdownDate")
    @Expose
    var countdownDate: Date? = null

    /**
     * Holds runtime countdown data, separate from the countdownDate parsed from JSON, and stays
     * null until assigned.
     */
    var countdownTimerData: CountdownTimerData? = null

    @SerializedName("destination")
    @Expose
    var destination: String? = null

    @SerializedName("productIds")
    @Expose
    var productIds: List<String> = listOf()

    var fourSixtyModels: List<FourSixtyModel> = listOf()

    @SerializedName("hideTitles")
    @Expose
    var hideTitles: Boolean = false

    var recentlyViewedProducts: List<ProductWithVariantId> = listOf()

    /**
     * These two flags have no JSON keys and remain false unless code sets them.
     */
    var showBarcodeScanner: Boolean = false
    var isVendorEnabled: Boolean = false
}
