/*
 * Open exception base holding an optional text message and an optional message resource id.
 */
package co.belvirex.app.utils.pokos

open class UserException(
    message: String? = null,
    val messageRes: Int? = null
) : Exception(message)
