package co.belvirex.app.models.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * What is stored of a cart item: enough to load the product again.
 */
data class CartItemRep(
    @SerializedName("productRawId")
    @Expose
    val productRawId: String?,

    @SerializedName("variantRawId")
    @Expose
    val variantRawId: String?,

    @SerializedName("quantity")
    @Expose
    val quantity: Int = 1
)
