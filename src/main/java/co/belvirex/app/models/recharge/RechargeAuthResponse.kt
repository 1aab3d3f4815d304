package co.belvirex.app.models.recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The customer token cloud function's reply: its result is the Recharge token itself.
 */
class RechargeAuthResponse(
    @SerializedName("result")
    @Expose
    var authToken: String? = null
)
