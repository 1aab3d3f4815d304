/*
 * Lists shipping choices by their title strings, with no row showing a check mark.
 */
package co.belvirex.app.utils.adapters

import android.app.Activity
import co.belvirex.app.utils.enums.ShippingSelection

class ShippingOptionsAdapter(activity: Activity, options: Array<ShippingSelection>) :
    OptionsAdapter<ShippingSelection>(activity, options.asList(), text = { activity.getString(it.titleRes) })
