package co.belvirex.app.models.recharge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A Recharge subscription; status is "ACTIVE" or "CANCELLED".
 */
class Subscription(
    @SerializedName("id")
    @Expose
    var id: Int = 0,

    @SerializedName("address_id")
    @Expose
    var addressId: Int? = null,

    @SerializedName("status")
    @Expose
    var status: String? = null,

    @SerializedName("product_title")
    @Expose
    var productTitle: String? = null,

    @SerializedName("quantity")
    @Expose
    var quantity: Int? = null,

    @SerializedName("order_interval_frequency")
    @Expose
    var orderIntervalFrequency: Int? = null,

    @SerializedName("order_interval_unit")
    @Expose
    var orderIntervalUnit: String? = null,

    @SerializedName("charge_interval_frequency")
    @Expose
    var chargeIntervalFrequency: Int? = null
)
