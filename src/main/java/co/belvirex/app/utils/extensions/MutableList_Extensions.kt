/*
 * Inserts at index 0, so every existing item moves one place later.
 */
package co.belvirex.app.utils.extensions

fun <T> MutableList<T>.addAsFirst(item: T) {
    add(0, item)
}
