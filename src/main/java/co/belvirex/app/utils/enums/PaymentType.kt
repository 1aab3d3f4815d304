/*
 * The payment choices a checkout can offer, each with the string resource for its title.
 */
package co.belvirex.app.utils.enums

import androidx.annotation.StringRes
import co.belvirex.app.R

enum class PaymentType(@StringRes val titleRes: Int) {
    WEB_CHECKOUT(R.string.enum_web_checkout),
    CREDIT_CARD(R.string.enum_credit_card),
    GOOGLE_PAY(R.string.enum_google_pay)
}
