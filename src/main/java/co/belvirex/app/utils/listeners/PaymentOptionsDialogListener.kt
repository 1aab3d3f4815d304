/*
 * Receives the payment type the user picked in the options dialog.
 */
package co.belvirex.app.utils.listeners

import co.belvirex.app.utils.enums.PaymentType

interface PaymentOptionsDialogListener {
    fun onItemClicked(paymentType: PaymentType)
}
