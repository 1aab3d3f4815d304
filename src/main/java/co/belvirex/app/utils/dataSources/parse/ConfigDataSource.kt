package co.belvirex.app.utils.dataSources.parse

import co.belvirex.app.R
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository

/**
 * The build's own settings (res/values/config.xml): the app id and the Parse server.
 */
object ConfigDataSource {
    fun getAppId(): String = ResourceRepository.getString(R.string.app_id)

    /**
     * Called by BelvirexApplication before Parse.initialize, so these reads cannot rely on Parse.
     */
    fun getParseServer(): String = ResourceRepository.getString(R.string.parse_server)

    fun getParseApplicationId(): String = ResourceRepository.getString(R.string.parse_application_id)
}
