package co.belvirex.app.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InnerSettings {
    @SerializedName("currency")
    @Expose
    var currency: String? = null
}
