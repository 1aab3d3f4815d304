/*
 * Helpers that branch on whether text is null or blank, running a fallback action or returning a
 * fallback value.
 */
package co.belvirex.app.utils.extensions

inline fun CharSequence?.doIfNotNullOrBlank(action: (CharSequence) -> Unit, noinline function: (() -> Unit)? = null) {
    if (this.isNullOrBlank().not()) {
        action(this!!)
    } else {
        function?.invoke()
    }
}

inline fun CharSequence?.getIfNotBlank(`else`: () -> String?): CharSequence? {
    if (this.isNullOrBlank().not()) {
        return this
    }

    return `else`()
}
