/*
 * Gives the application context of the running BelvirexApplication instance, not an activity's.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import android.content.Context

import co.belvirex.app.BelvirexApplication

fun createApplicationContext(): Context = BelvirexApplication.instance.applicationContext
