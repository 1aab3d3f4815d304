/*
 * Resolves string resources through an application context created lazily on first use, applying
 * format arguments only when some are supplied.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import android.content.Context
import androidx.annotation.StringRes

object ResourceRepository: ResourceRepositoryInterface {

    private val applicationContext: Context by lazy {
        createApplicationContext()
    }

    override fun getString(@StringRes resId: Int, vararg arguments: Any): String {
        // With no arguments the plain overload is used, so no format substitution is attempted on
        // the resource text.
        return if (arguments.isNotEmpty()) {
            applicationContext.getString(resId, *arguments)
        } else {
            applicationContext.getString(resId)
        }
    }
}
