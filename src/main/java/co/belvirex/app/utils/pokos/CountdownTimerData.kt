package co.belvirex.app.utils.pokos

/**
 * Time left until a block's countdown date, split for display.
 */
data class CountdownTimerData(
    val days: Long,
    val hours: Long,
    val minutes: Long,
    val seconds: Long
)
