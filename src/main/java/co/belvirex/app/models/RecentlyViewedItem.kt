/*
 * Identifies a viewed product variant by its raw ids, serialised by Gson under these names.
 */
package co.belvirex.app.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RecentlyViewedItem(
    @SerializedName("productRawId")
    @Expose
    val productRawId: String?,

    @SerializedName("variantRawId")
    @Expose
    val variantRawId: String?
)
