package co.belvirex.app.models.checkout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The checkout in progress, kept so it can be resumed.
 */
data class LocalCheckout(
    @SerializedName("checkoutId")
    @Expose
    val checkoutId: String?,

    @SerializedName("webUrl")
    @Expose
    val webUrl: String?
)
