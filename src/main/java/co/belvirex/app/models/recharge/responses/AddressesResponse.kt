/*
 * The address list under "addresses"; null, not empty, when the reply lacks the key.
 */
package co.belvirex.app.models.recharge.responses

import co.belvirex.app.models.checkout.CheckoutAddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressesResponse(
    @SerializedName("addresses")
    @Expose
    var addresses: List<CheckoutAddress>? = null
)
