/*
 * Names the subscription to change and carries the fields to set; the body may be null.
 */
package co.belvirex.app.models.recharge.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateSubscriptionRequest(
    @SerializedName("subscriptionId")
    @Expose
    var subscriptionId: Int,

    @SerializedName("subscription")
    @Expose
    var subscription: SubscriptionRequest? = null
)
