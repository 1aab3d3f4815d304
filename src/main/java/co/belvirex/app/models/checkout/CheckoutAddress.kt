package co.belvirex.app.models.checkout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A customer address, with the field names Recharge uses.
 */
class CheckoutAddress(
    @SerializedName("id")
    @Expose
    var id: Int? = null,

    @SerializedName("first_name")
    @Expose
    var firstName: String? = null,

    @SerializedName("last_name")
    @Expose
    var lastName: String? = null,

    @SerializedName("company")
    @Expose
    var company: String? = null,

    @SerializedName("address1")
    @Expose
    var address1: String? = null,

    @SerializedName("address2")
    @Expose
    var address2: String? = null,

    @SerializedName("city")
    @Expose
    var city: String? = null,

    @SerializedName("province")
    @Expose
    var province: String? = null,

    @SerializedName("zip")
    @Expose
    var zip: String? = null,

    @SerializedName("country")
    @Expose
    var country: String? = null,

    @SerializedName("phone")
    @Expose
    var phone: String? = null
)
