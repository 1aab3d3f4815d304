package co.belvirex.app.utils.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import co.belvirex.app.R

/**
 * Joins the parts of a row's text.
 */
internal const val OPTION_SEPARATOR = " · "

/**
 * A dialog list with one text row per option. With checkable set, each row shows a radio mark,
 * checked for the selected option; otherwise rows have no mark.
 */
open class OptionsAdapter<T>(
    context: Context,
    options: List<T>,
    private val checkable: Boolean = false,
    private val selected: T? = null,
    private val text: (T) -> String
) : ArrayAdapter<T>(context, R.layout.item_option, options) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows are recycled through convertView. The root of item_option must be a
        // CheckedTextView.
        val row = (convertView ?: LayoutInflater.from(context).inflate(R.layout.item_option, parent, false)) as CheckedTextView
        @Suppress("UNCHECKED_CAST")
        val option = getItem(position) as T
        row.text = text(option)
        if (checkable) {
            // Compared with equals, so a value-equal data object, such as a stored ShippingRate,
            // is checked.
            row.isChecked = option == selected
        } else {
            // Removes the mark item_option gives each row, so plain lists show none.
            row.setCheckMarkDrawable(null)
        }
        return row
    }
}
