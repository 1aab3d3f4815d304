package co.belvirex.app.models.checkout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * A shipping method offered at checkout. Equal by value, so a rate read back from storage still
 * matches the offered one.
 */
data class ShippingRate(
    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("price")
    @Expose
    var price: BigDecimal? = null
)
