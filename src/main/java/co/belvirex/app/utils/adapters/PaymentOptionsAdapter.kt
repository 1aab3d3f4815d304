/*
 * Lists payment types by their title strings, unchecked, since the base adapter's checkable stays
 * false.
 */
package co.belvirex.app.utils.adapters

import android.content.Context
import co.belvirex.app.utils.enums.PaymentType

class PaymentOptionsAdapter(context: Context, options: Array<PaymentType>) :
    OptionsAdapter<PaymentType>(context, options.asList(), text = { context.getString(it.titleRes) })
