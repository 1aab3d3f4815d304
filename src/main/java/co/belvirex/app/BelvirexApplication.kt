/*
 * Runs once per process before any screen: publishes the instance, prepares preferences, connects
 * the Parse SDK with ids from the build's config, then parses the bundled store JSON into the
 * shared configuration.
 */
package co.belvirex.app

import android.app.Application

import co.belvirex.app.models.app.StoreConfiguration
import co.belvirex.app.models.recharge.RechargeProduct
import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.PreferencesHelper

import com.google.gson.Gson
import com.parse.Parse
import com.parse.ParseObject

/**
 * The start: preferences, Parse and the bundled store configuration (assets/store.json).
 */
class BelvirexApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        PreferencesHelper.initPreference(this)

        // Parse needs subclasses registered before initialize is called.
        ParseObject.registerSubclass(RechargeProduct::class.java)
        Parse.initialize(
            Parse.Configuration.Builder(this)
                .applicationId(ConfigDataSource.getParseApplicationId())
                .server(ConfigDataSource.getParseServer())
                .build()
        )

        // use closes the reader even when Gson throws; a missing or malformed asset fails start-up
        // here.
        BelvirexConfiguration.app = assets.open(STORE_CONFIGURATION).reader().use {
            Gson().fromJson(it, StoreConfiguration::class.java)
        }
    }

    companion object {
        private const val STORE_CONFIGURATION = "store.json"

        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BelvirexApplication
            private set
    }
}
