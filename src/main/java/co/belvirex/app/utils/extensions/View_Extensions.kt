/*
 * Shorthands to show a view, to hide it so it takes no space, and to color text from a resource.
 */
package co.belvirex.app.utils.extensions

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun TextView.setTextResourceColor(@ColorRes res: Int) {
    setTextColor(context.getCompatColor(res))
}
