package co.belvirex.app.utils.repositories.appswitch

import co.belvirex.app.models.settings.Application

/**
 * Abstracts application switching so callers need not depend on the repository object directly,
 * and a test double can replace it.
 */
interface AppSwitchRepositoryInterface {
    /**
     * Finds the proper application from the list of applications from settings.themeOptions.applications
     * @return the current application, or first application as a default
     */
    fun getCurrentApplication(): Application?

    /**
     * Checks if the passed in appId is the current appId
     * @return true if appId is currentAppId, false otherwise
     */
    fun isCurrentApp(appId: String): Boolean

    /**
     * Helper that returns the list of applications from belvirexConfiguration data
     */
    fun getApplications(): List<Application>

    /**
     * Logs out through PreferencesHelper
     */
    fun resetApplication()
}
