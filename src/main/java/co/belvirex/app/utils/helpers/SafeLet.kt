package co.belvirex.app.utils.helpers

/**
 * Runs block only when both values are non-null; null otherwise (or when block itself gives null).
 */
fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    // Both checks run before block, so block never receives a null.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}
