/*
 * Reads a nullable Boolean, with null counting as false.
 */
package co.belvirex.app.utils.extensions

fun Boolean?.orFalse(): Boolean = this ?: false
