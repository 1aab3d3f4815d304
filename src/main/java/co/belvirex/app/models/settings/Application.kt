package co.belvirex.app.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One of the apps a user can switch between.
 */
class Application {
    /**
     * Null when the entry has no "id" key.
     */
    @SerializedName("id")
    @Expose
    var id: String? = null
}
