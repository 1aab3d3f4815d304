package co.belvirex.app.utils.pokos

/**
 * Time left until a block's countdown date.
 */
class CountdownTimerData
