/*
 * Tests a value against several strings; it returns false when no strings are passed.
 */
package co.belvirex.app.utils.extensions

fun Any?.equalsToAtLeastOne(vararg values: String): Boolean {
    for (value in values) {
        if (value == this) return true
    }

    return false
}
