package co.belvirex.app.models.recharge.requests

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The subscription fields to change; null fields are left out of the JSON and so unchanged.
 */
class SubscriptionRequest(
    @SerializedName("order_interval_frequency")
    @Expose
    var orderIntervalFrequency: Int? = null,

    @SerializedName("order_interval_unit")
    @Expose
    var orderIntervalUnit: String? = null,

    @SerializedName("charge_interval_frequency")
    @Expose
    var chargeIntervalFrequency: Int? = null,

    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null,

    @SerializedName("address_id")
    @Expose
    var addressId: Int? = null,

    @SerializedName("cancellation_reason")
    @Expose
    var cancellationReason: String? = null
)
