/*
 * A navigation entry pointing at a collection id, with sub-items of the same type nesting to any
 * depth.
 */
package co.belvirex.app.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NavigationItem {
    @SerializedName("collectionId")
    @Expose
    var collectionId: Long? = null

    @SerializedName("subItems")
    @Expose
    var subItems: List<NavigationItem>? = null
}
