package co.belvirex.app.utils.adapters

import android.content.Context
import co.belvirex.app.R
import co.belvirex.app.utils.pokos.RechargeSubscriptionOption

/**
 * Rows read e.g. "Subscribe · $9.00 · 2-week interval · save 10%": the purchase type, the
 * discounted price (else the price), the delivery interval and the discount, each when present.
 */
class SubscriptionOptionsAdapter(context: Context, options: List<RechargeSubscriptionOption>) :
    OptionsAdapter<RechargeSubscriptionOption>(context, options, text = { option ->
        listOfNotNull(
            context.getString(option.purchaseType.titleRes),
            option.discountedPrice ?: option.price,
            option.orderInterval?.let { interval ->
                option.orderIntervalUnit?.let {
                    // The interval part needs both interval and unit, otherwise it is left out.
                    // The unit title is lowercased to sit mid-phrase. listOfNotNull drops absent
                    // parts, so no empty separators appear.
                    context.getString(R.string.subscription_interval, interval, context.getString(it.titleRes).lowercase())
                }
            },
            option.discountAmount?.let { context.getString(R.string.subscription_discount, it) }
        ).joinToString(OPTION_SEPARATOR)
    })
