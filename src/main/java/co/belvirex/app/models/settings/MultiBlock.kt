package co.belvirex.app.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A titled section of home blocks. All parameters have defaults, so Gson builds it through the
 * no-arg constructor and a missing key keeps its default.
 */
class MultiBlock(
    @SerializedName("title")
    @Expose
    var title: String? = null,

    @SerializedName("blocks")
    @Expose
    var sectionBlocks: List<SettingsBlock> = listOf()
)
