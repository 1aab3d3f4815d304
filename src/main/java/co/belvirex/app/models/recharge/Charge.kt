package co.belvirex.app.models.recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A Recharge charge; status is "QUEUED", "SKIPPED" or a later state.
 */
class Charge(
    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("subscription_id")
    @Expose
    var subscriptionId: Int? = null,

    @SerializedName("status")
    @Expose
    var status: String? = null,

    @SerializedName("scheduled_at")
    @Expose
    var scheduledAt: String? = null
)
