package co.belvirex.app.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PromoConfig {
    @SerializedName("promoCode")
    @Expose
    var promoCode: String? = null
}
