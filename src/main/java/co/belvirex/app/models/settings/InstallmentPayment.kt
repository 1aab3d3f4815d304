package co.belvirex.app.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class InstallmentPayment {
    @SerializedName("provider")
    @Expose
    var provider: String? = null

    @SerializedName("enabled")
    @Expose
    var enabled: Boolean = false
}
