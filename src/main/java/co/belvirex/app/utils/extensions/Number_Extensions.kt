package co.belvirex.app.utils.extensions

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * US dollars with cents, e.g. 8 gives "$8.00" and 1234.5 gives "$1,234.50"; null stays null.
 */
fun getAsCurrency(price: BigDecimal?): String? {
    // Always Locale.US, whatever the device locale, so the symbol and separators never change.
    return price?.let { NumberFormat.getCurrencyInstance(Locale.US).format(it) }
}

/**
 * Null counts as zero.
 */
fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO

/**
 * Compares by value, so 10.0 is not greater than 10.00.
 */
fun BigDecimal.isGreaterThan(other: BigDecimal): Boolean = this > other

/**
 * Compares by value: 0.00 is zero, though it does not equal BigDecimal.ZERO.
 */
fun BigDecimal.isZero(): Boolean = this.signum() == 0
