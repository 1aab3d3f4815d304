/*
 * Only each result's product_id is kept; since every parameter has a default, Gson keeps an empty
 * list when "items" is missing.
 */
package co.belvirex.app.models.searchanise

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One page of Searchanise results.
 */
class SearchaniseSearchResponse(
    @SerializedName("items")
    @Expose
    var items: List<Item> = listOf()
) {
    class Item(
        @SerializedName("product_id")
        @Expose
        var productId: String? = null
    )
}
