package co.belvirex.app.utils

import co.belvirex.app.models.app.StoreConfiguration
import co.belvirex.app.models.settings.ThemeOptions

/**
 * The store configuration the app runs with; the Application loads it at start.
 */
object BelvirexConfiguration : BelvirexConfigurationInterface {
    /**
     * Null until the Application's onCreate has run, and null if store.json was empty.
     */
    override var app: StoreConfiguration? = null

    /**
     * Null when app, settings or themeOptions is missing.
     */
    override val themeOptions: ThemeOptions?
        get() = app?.settings?.themeOptions
}
