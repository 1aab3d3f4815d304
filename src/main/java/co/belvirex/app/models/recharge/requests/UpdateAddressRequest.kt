/*
 * The body for changing a Recharge address: the id of the address to change and its new fields.
 */
package co.belvirex.app.models.recharge.requests

import co.belvirex.app.models.checkout.CheckoutAddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateAddressRequest(
    @SerializedName("addressId")
    @Expose
    var addressId: Int? = null,

    @SerializedName("address")
    @Expose
    var address: CheckoutAddress
)
