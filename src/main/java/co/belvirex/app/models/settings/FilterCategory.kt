/*
 * A titled group of filters; filters starts empty, so a category without the key has none.
 */
package co.belvirex.app.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class FilterCategory {
    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("filters")
    @Expose
    var filters: List<Filter> = listOf()
}
