package co.belvirex.app.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The default lets Gson use the no-arg constructor, so stored JSON without "items" reads as empty.
 */
data class WishList(
    @SerializedName("items")
    @Expose
    var items: List<WishItem> = listOf()
)
