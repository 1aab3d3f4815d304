/*
 * The shared store configuration: app is writable, while themeOptions is read-only.
 */
package co.belvirex.app.utils

import co.belvirex.app.models.app.StoreConfiguration
import co.belvirex.app.models.settings.ThemeOptions

interface BelvirexConfigurationInterface {
    var app: StoreConfiguration?
    val themeOptions: ThemeOptions?
}
