/*
 * Unwraps one address from a reply's "address" key; null when the key is absent.
 */
package co.belvirex.app.models.recharge.responses

import co.belvirex.app.models.checkout.CheckoutAddress

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressResponse(
    @SerializedName("address")
    @Expose
    var address: CheckoutAddress? = null
)
