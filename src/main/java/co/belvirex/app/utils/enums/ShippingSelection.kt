/*
 * Shipping or in-store pickup, each with the string resource for its title.
 */
package co.belvirex.app.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R

enum class ShippingSelection(@StringRes val titleRes: Int) {
    SHIP_TO_ME(R.string.enum_ship_to_me),
    PICK_UP_IN_STORE(R.string.enum_pick_up_in_store)
}
