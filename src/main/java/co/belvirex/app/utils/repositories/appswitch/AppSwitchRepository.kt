package co.belvirex.app.utils.repositories.appswitch

import co.belvirex.app.models.settings.Application
import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.helpers.PreferencesHelper

object AppSwitchRepository : AppSwitchRepositoryInterface {

    /**
     * Finds the proper application from the list of applications from settings.themeOptions.applications
     *
     * @return the current application, or first application as a default
     */
    override fun getCurrentApplication(): Application? {
        val appId = PreferencesHelper.appId

        // A stored id that matches no application falls through to the default id, then to the
        // first entry.
        appId?.let { id ->
            return getApplications().find { it.id == id } ?: getApplications().find { it.id == "tFIPWMgS8p" } ?: getApplications().firstOrNull()
        }

        // Without a stored id, the application with the default id wins; null only when the list
        // is empty.
        return getApplications().find { it.id == "tFIPWMgS8p" } ?: getApplications().firstOrNull()
    }

    /**
     * Checks if the passed in appId is the current appId
     *
     * @return true if appId is currentAppId, false otherwise
     */
    override fun isCurrentApp(appId: String): Boolean {
        // An empty stored id is treated like no id at all.
        val currentAppId = PreferencesHelper.appId
        // With no stored app id, the default application counts as current
        return currentAppId == appId || (currentAppId.isNullOrBlank() && "tFIPWMgS8p" == appId)
    }

    /**
     * Helper that returns the list of applications from belvirexConfiguration data
     */
    override fun getApplications(): List<Application> =
        BelvirexConfiguration.app?.settings?.themeOptions?.applications ?: listOf()

    /**
     * Logs out through PreferencesHelper
     */
    override fun resetApplication() {
        PreferencesHelper.logout()
    }
}
