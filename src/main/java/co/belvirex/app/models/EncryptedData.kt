package co.belvirex.app.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A secret kept in preferences as cipher text with the initialisation vector it was encrypted with.
 */
data class EncryptedData(
    @SerializedName("data")
    @Expose
    val data: String?,

    @SerializedName("iv")
    @Expose
    val iv: String?
)
