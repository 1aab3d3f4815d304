package co.belvirex.app.utils.adapters

import android.app.Activity
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.utils.extensions.getAsCurrency

/**
 * Rows read "title · price", e.g. "Standard · $5.00"; the selected rate is checked.
 */
class ShippingRateOptionsAdapter(activity: Activity, options: Array<ShippingRate>, selected: ShippingRate?) :
    OptionsAdapter<ShippingRate>(activity, options.asList(), checkable = true, selected = selected, text = {
        listOfNotNull(it.title, getAsCurrency(it.price)).joinToString(OPTION_SEPARATOR)
    })
