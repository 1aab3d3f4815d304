package co.belvirex.app.models.instantsearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * InstantSearch results; each item's id is the numeric Shopify product id.
 */
class InstantSearchResponse(
    @SerializedName("items")
    @Expose
    var items: List<Item> = listOf()
) {
    /**
     * The default gives a no-arg constructor, so an item without "id" keeps id null.
     */
    class Item(
        @SerializedName("id")
        @Expose
        var id: String? = null
    )
}
