package co.belvirex.app.models.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The Storefront customer access token with its expiry as Shopify sends it (ISO-8601 text).
 */
data class UserToken(
    @SerializedName("accessToken")
    @Expose
    val accessToken: String?,

    @SerializedName("expiresAt")
    @Expose
    val expiresAt: String?
)
