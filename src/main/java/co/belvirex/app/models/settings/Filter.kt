/*
 * Describes one filter option whose title, image and tag come from JSON, with a mutable selection
 * flag, and derives a display title that strips everything up to the last underscore only when the
 * configured store matches.
 */
package co.belvirex.app.models.settings

import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.BelvirexConfigurationInterface

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Filter(
    @SerializedName("title")
    @Expose
    val title: String,

    @SerializedName("image")
    @Expose
    val image: String,

    @SerializedName("tag")
    @Expose
    val tag: String,

    var isSelected: Boolean = false,

    private val belvirexConfiguration: BelvirexConfigurationInterface = BelvirexConfiguration,
) {
    // Only the "thrift-test" store shows the part after the last splitter
    val filteredTitle: String
        get() = if (title.contains(filterSplitter) &&
            BelvirexConfiguration.app?.shopifyStore == "thrift-test"
        ) {
            // For example "Size_Large" gives "Large", and "a_b_c" gives "c", since every segment
            // is split off and only the last is kept.
            title.split(filterSplitter).last()
        } else {
            title
        }

    companion object {
        private const val filterSplitter = "_"
    }
}
