package co.belvirex.app.models.recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Charges and subscriptions together; the combined cloud function answers two of these, one
 * holding the charges and one the subscriptions.
 */
class ChargesAndSubscriptions(
    @SerializedName("charges")
    @Expose
    var charges: List<Charge>? = null,

    @SerializedName("subscriptions")
    @Expose
    var subscriptions: List<Subscription>? = null
)
