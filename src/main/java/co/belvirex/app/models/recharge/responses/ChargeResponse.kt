/*
 * The single charge under the reply's "charge" key, null when it is missing.
 */
package co.belvirex.app.models.recharge.responses

import co.belvirex.app.models.recharge.Charge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ChargeResponse(
    @SerializedName("charge")
    @Expose
    var charge: Charge? = null
)
