/*
 * Parses a JSON object into a reified type, returning null instead of throwing when any exception
 * occurs during parsing.
 */
package co.belvirex.app.utils.extensions

import com.google.gson.Gson
import com.google.gson.JsonObject

inline fun <reified T> Gson.fromJsonOrNull(jsonObject: JsonObject): T? {
    return try {
        fromJson(jsonObject, T::class.java)
    } catch (e: Exception) {
        null
    }
}
