/*
 * Identifies a charge and the subscription it belongs to, as a request body.
 */
package co.belvirex.app.models.recharge.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateChargeRequest(
    @SerializedName("chargeId")
    @Expose
    var chargeId: Int,

    @SerializedName("subscriptionId")
    @Expose
    var subscriptionId: Int
)
