package co.belvirex.app.models.foursixty

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One FourSixty social post shown in a home block.
 */
class FourSixtyModel(
    @SerializedName("image")
    @Expose
    val imageUrl: String? = null,

    @SerializedName("link")
    @Expose
    val link: String? = null
)
