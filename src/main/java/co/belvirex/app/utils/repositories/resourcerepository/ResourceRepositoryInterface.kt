/*
 * Declares string lookup by resource id with optional format arguments, letting callers swap
 * implementations.
 */
package co.belvirex.app.utils.repositories.resourcerepository

import androidx.annotation.StringRes

interface ResourceRepositoryInterface {
    fun getString(@StringRes resId: Int, vararg arguments: Any): String
}
