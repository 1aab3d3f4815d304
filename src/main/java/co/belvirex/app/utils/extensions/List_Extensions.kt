/*
 * Logging and search helpers for lists; log strings look like ( 1, 2 ).
 */
package co.belvirex.app.utils.extensions

fun <T> List<T>.joinToLogString() =
    this.joinToString(", ", "( ", " )") { it.toString() }

fun List<String>.joinStringToLogString() =
    this.joinToString(", ", "( ", " )") { "\"${it.replace("\"", "\\\"")}\"" }

inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? {
    return this.indexOfFirst(predicate).let { if (it == -1) null else it }
}

inline fun <T> Iterable<T>.containsElement(predicate: (T) -> Boolean): Boolean {
    for (element in this) if (predicate(element)) return true
    return false
}
