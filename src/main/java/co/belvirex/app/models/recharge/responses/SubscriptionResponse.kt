/*
 * The one subscription under the reply's "subscription" key, null when the key is missing.
 */
package co.belvirex.app.models.recharge.responses

import co.belvirex.app.models.recharge.Subscription

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubscriptionResponse(
    @SerializedName("subscription")
    @Expose
    var subscription: Subscription? = null
)
