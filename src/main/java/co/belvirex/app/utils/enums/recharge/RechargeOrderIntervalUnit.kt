package co.belvirex.app.utils.enums.recharge

import androidx.annotation.StringRes
import co.belvirex.app.R

/**
 * Recharge's order interval units; value is the word Recharge uses.
 */
enum class RechargeOrderIntervalUnit(val value: String, @StringRes val titleRes: Int) {
    /**
     * titleRes labels the unit in the app; value is what gets sent.
     */
    DAY("day", R.string.enum_day),
    WEEK("week", R.string.enum_week),
    MONTH("month", R.string.enum_month)
}
