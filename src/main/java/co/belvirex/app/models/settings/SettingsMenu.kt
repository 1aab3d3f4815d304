/*
 * A settings menu entry; its title is the only field read from JSON.
 */
package co.belvirex.app.models.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SettingsMenu {
    @SerializedName("title")
    @Expose
    var title: String? = null
}
