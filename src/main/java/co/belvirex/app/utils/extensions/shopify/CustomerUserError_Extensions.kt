package co.belvirex.app.utils.extensions.shopify

import androidx.annotation.StringRes

import co.belvirex.app.R

import com.shopify.buy3.Storefront

/**
 * The message shown for this error's code; codes without their own text get the general one.
 */
@StringRes
fun Storefront.CustomerUserError.getMessageRes(): Int {
    // Only these five codes have texts of their own. A code added here needs its own string, or it
    // shows the general text.
    return when (code) {
        Storefront.CustomerErrorCode.UNIDENTIFIED_CUSTOMER -> R.string.customer_error_unidentified
        Storefront.CustomerErrorCode.INVALID -> R.string.customer_error_invalid
        Storefront.CustomerErrorCode.TAKEN -> R.string.customer_error_taken
        Storefront.CustomerErrorCode.TOO_SHORT -> R.string.customer_error_too_short
        Storefront.CustomerErrorCode.BLANK -> R.string.customer_error_blank
        else -> R.string.customer_error_general
    }
}

/**
 * The message of the first error, or null when there is none or it has no message.
 */
fun getFirstUserError(errors: List<Storefront.CustomerUserError>): String? = errors.firstOrNull()?.message
