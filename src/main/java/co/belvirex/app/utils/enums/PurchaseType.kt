/*
 * Buying once or by subscription, each with its title's string resource.
 */
package co.belvirex.app.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R

enum class PurchaseType(@StringRes val titleRes: Int) {
    ONE_TIME(R.string.enum_one_time_purchase),
    SUBSCRIPTION(R.string.enum_subscribe)
}
