/*
 * Activity extensions that build and show AlertDialogs: a generic alert, error and account
 * prompts, text input, image, abandoned-items, option lists and number pickers. Most of them go
 * through showAlertDialog, which applies only the parts passed as non-null. The list dialogs pass
 * an adapter and no positive button, so tapping a row maps its index back to the option list,
 * calls the callback and dismisses. showListPickerDialog turns a list into strings and index
 * bounds, then hands them to showIntegerPickerDialog, which shows a NumberPicker as the dialog
 * body. The custom-layout dialogs inflate a layout, fill its views, set buttons and show it.
 */
package co.belvirex.app.utils.extensions

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListAdapter
import android.widget.NumberPicker
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.R
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.adapters.AbandonedItemsAdapter
import co.belvirex.app.utils.adapters.PaymentOptionsAdapter
import co.belvirex.app.utils.adapters.ShippingOptionsAdapter
import co.belvirex.app.utils.adapters.ShippingRateOptionsAdapter
import co.belvirex.app.utils.adapters.SubscriptionOptionsAdapter
import co.belvirex.app.utils.enums.PaymentType
import co.belvirex.app.utils.enums.ShippingSelection
import co.belvirex.app.utils.helpers.DimensionHelper
import co.belvirex.app.utils.listeners.PaymentOptionsDialogListener
import co.belvirex.app.utils.pokos.AbandonedDialogData
import co.belvirex.app.utils.pokos.RechargeSubscriptionOption
import com.bumptech.glide.Glide

/**
 * Each call returns a new builder bound to this activity, so every dialog starts with no title,
 * buttons or view.
 */
private fun Activity.getDialogBuilder() = AlertDialog.Builder(this)

/**
 * An OK button is added by default; passing null for positiveButtonText removes it. A negative
 * button, if given, only dismisses.
 */
fun Activity.showAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveButtonText: Int? = android.R.string.ok,
    negativeButtonText: Int? = null,
    positiveCallback: (() -> Unit)? = null,
    dismissCallback: (() -> Unit)? = null,
    adapter: ListAdapter? = null,
    adapterClickListener: DialogInterface.OnClickListener? = null,
    view: View? = null
) {
    getDialogBuilder().apply {
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        // The dismiss listener fires on any dismissal, so when dismissCallback and a positive
        // button are both set, a positive tap leads to both callbacks.
        dismissCallback?.let { callback -> setOnDismissListener { callback() } }
        positiveButtonText?.let {
            setPositiveButton(it) { dialog, _ ->
                dialog.dismiss()
                // The callback runs after dismiss(). showIntegerPickerDialog relies on the picker
                // view still holding its value at this point.
                positiveCallback?.invoke()
            }
        }
        negativeButtonText?.let {
            setNegativeButton(it) { dialog, _ ->
                dialog.dismiss()
            }
        }
        // Each adapter row becomes a dialog item, and its click reaches adapterClickListener with
        // the row position as "which".
        adapter?.let { setAdapter(it, adapterClickListener) }
        view?.let { setView(view) }
    }.create().show()
}

/**
 * The callback runs once on any dismissal of the error dialog, the OK button's included.
 */
fun Activity.showErrorDialog(message: String, callback: (() -> Unit)? = null) {
    showAlertDialog(
        title = getString(R.string.error),
        message = message,
        dismissCallback = callback
    )
}

/**
 * Alternate method of showing generic errors
 */
fun Activity.showErrorDialog(messageResource: Int, callback: (() -> Unit)? = null) {
    showErrorDialog(getString(messageResource), callback)
}

fun Activity.createAccountAlertDialog() {
    // The message string takes the application name as its format argument.
    showAlertDialog(
        title = getString(R.string.keep_track),
        message = getString(R.string.create_account_to_save_favorites, getApplicationName())
    )
}

fun Activity.inputDialog(
    title: String,
    positiveMessage: String,
    backgroundUrl: String?,
    @DrawableRes placeholderBackground: Int?,
    placeholder: String?,
    isCentralizedText: Boolean? = null,
    positiveAction: (String) -> Unit
) {
    val dialogBuilder = getDialogBuilder()

    val dialogView = layoutInflater.inflate(R.layout.dialog_input, null)
    dialogView.findViewById<TextView>(R.id.titleTextView).apply {
        text = title
    }
    // The placeholder drawable may be null, like the URL.
    dialogView.findViewById<ImageView>(R.id.dialogImageView).setUrlWithOwner(this, backgroundUrl, placeholderBackground)
    val editText = dialogView.findViewById<EditText>(R.id.input).apply {
        hint = placeholder
    }

    // A null isCentralizedText counts as false, so the title is centred only when true is passed.
    if (isCentralizedText.orFalse()) {
        dialogView.findViewById<TextView>(R.id.titleTextView).textAlignment = View.TEXT_ALIGNMENT_CENTER
    }

    dialogBuilder.setView(dialogView)
    // The keyboard is hidden before positiveAction gets the raw field text, which may be empty,
    // and the dialog is dismissed after the action returns.
    dialogBuilder.setPositiveButton(positiveMessage) { dialog, _ ->
        hideKeyboard()
        positiveAction(editText.text.toString())
        dialog.dismiss()
    }
    dialogBuilder.setNegativeButton(R.string.cancel) { dialog, _ ->
        hideKeyboard()
        dialog.dismiss()
    }
    dialogBuilder.create()
    dialogBuilder.show()
    showKeyboard()
}

fun Activity.imageDialog(@DrawableRes imageRes: Int) {
    val dialogBuilder = getDialogBuilder()

    val dialogView = layoutInflater.inflate(R.layout.dialog_image, null)
    dialogView.findViewById<ImageView>(R.id.dialogImageView).setImageResource(imageRes)

    dialogBuilder.setView(dialogView)
    dialogBuilder.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
    dialogBuilder.create()
    dialogBuilder.show()
}

/**
 * Built like the others, but with its own builder instead of getDialogBuilder().
 */
fun Activity.abandonedDialog(data: AbandonedDialogData, callback: () -> Unit) {
    val builder = AlertDialog.Builder(this)

    val dialogView = layoutInflater.inflate(R.layout.dialog_abandoned_items, null)
    // Fills the logo, title and item thumbnails through setAbandonedLayoutView below.
    dialogView.setAbandonedLayoutView(data.titleRes, data.itemsUrls)

    builder.setView(dialogView)
    // The positive button dismisses and then runs the callback; cancel only dismisses.
    builder.setPositiveButton(data.buttonTextRes) { dialog, _ ->
        dialog.dismiss()
        callback()
    }
    builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
    builder.create()
    builder.show()
}

fun Activity.imageWithMessageDialog(backgroundUrl: String?, addMargins: Boolean, positiveMessage: Int, positiveAction: () -> Unit) {
    val dialogBuilder = getDialogBuilder()

    val dialogView = layoutInflater.inflate(R.layout.dialog_image_with_message, null)
    // The message is always the create-account text, whatever arguments are passed.
    dialogView.findViewById<TextView>(R.id.messageTextView).text = getString(R.string.create_account_to_save_favorites, getApplicationName())

    val imageView = dialogView.findViewById<ImageView>(R.id.dialogImageView)
    if (addMargins) {
        // Add padding around the image
        imageView.setPadding(24f, 24f, 32f)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }
    imageView.setUrlWithOwner(this, backgroundUrl)

    dialogBuilder.setView(dialogView)
    // This handler only runs positiveAction and makes no dismiss() call of its own, unlike the
    // cancel button.
    dialogBuilder.setPositiveButton(positiveMessage) { _, _ -> positiveAction() }
    dialogBuilder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
    dialogBuilder.create().show()
}

fun Activity.showPaymentOptionsDialog(context: Context, dialogListener: PaymentOptionsDialogListener, options: List<PaymentType>) {

    showAlertDialog(
        title = getString(R.string.pay_with),
        positiveButtonText = null,
        adapter = PaymentOptionsAdapter(context, options.toTypedArray()),
        adapterClickListener = DialogInterface.OnClickListener { dialog, which ->
            dialogListener.onItemClicked(options.getOrNull(which) ?: PaymentType.WEB_CHECKOUT)
            dialog?.dismiss()
        }
    )
}

/**
 * selectedOption goes only to the adapter, which marks it among the rows; the click maps a row
 * index straight to options[which], with no fallback.
 */
fun Activity.showShippingRateOptionsDialog(options: List<ShippingRate>, selectedOption: ShippingRate?, callback: ((ShippingRate) -> Unit)) {

    showAlertDialog(
        title = getString(R.string.shipping_method),
        positiveButtonText = null,
        adapter = ShippingRateOptionsAdapter(this, options.toTypedArray(), selectedOption),
        adapterClickListener = DialogInterface.OnClickListener { dialog, which ->
            callback(options[which])
            dialog.dismiss()
        }
    )
}

fun Activity.showSubscriptionOptionsDialog(context: Context, options: List<RechargeSubscriptionOption>, callback: ((RechargeSubscriptionOption?) -> Unit)) {

    showAlertDialog(
        title = getString(R.string.purchase_options),
        positiveButtonText = null,
        adapter = SubscriptionOptionsAdapter(context, options),
        adapterClickListener = DialogInterface.OnClickListener { dialog, which ->
            callback(options.getOrNull(which))
            dialog.dismiss()
        }
    )
}

fun Activity.showShippingOptionsDialog(callback: (ShippingSelection) -> Unit) {
    // Rows follow the enum's declaration order, so a row index maps back to that constant; an
    // index outside it falls back to SHIP_TO_ME.
    val options = ShippingSelection.values().toList()
    showAlertDialog(
        title = null,
        positiveButtonText = null,
        adapter = ShippingOptionsAdapter(this, options.toTypedArray()),
        adapterClickListener = DialogInterface.OnClickListener { dialog, which ->
            callback(options.getOrNull(which) ?: ShippingSelection.SHIP_TO_ME)
            dialog.dismiss()
        }
    )
}

/**
 * Used to show a dialog with the native number picker
 */
fun Activity.showIntegerPickerDialog(
    titleRes: Int,
    minValue: Int,
    maxValue: Int,
    selectedValue: Int,
    callback: ((Int) -> Unit),
    displayedValues: Array<String>? = null,
    ) {
    // Create view for dialog
    val numberPicker = NumberPicker(this)
    // The range is set before value, so the selected value is applied against the new bounds.
    numberPicker.minValue = minValue
    numberPicker.maxValue = maxValue
    numberPicker.value = selectedValue

    // Change divider color through reflection
    try {
        // Reaches a private field by name. Any failure is caught and printed, the picker keeps its
        // own divider and the dialog still shows.
        val selectionDividerField = NumberPicker::class.java.getDeclaredField("mSelectionDivider")
        selectionDividerField.isAccessible = true
        selectionDividerField.set(numberPicker, ColorDrawable(this.getCompatColor(R.color.divider_gray)))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // The array should hold one string per value from minValue to maxValue; showListPickerDialog
    // passes exactly list.size strings for the range 0..size-1.
    if (displayedValues != null ) {
        numberPicker.displayedValues = displayedValues
    }

    // The callback runs only on the default OK button and gets the picker's value at that moment;
    // cancel only dismisses.
    showAlertDialog(
        title = getString(titleRes),
        negativeButtonText = R.string.cancel,
        positiveCallback = {
            callback(numberPicker.value)
        },
        view = numberPicker
    )
}

/**
 * Used to show a dialog with a number picker for a list of elements.
 * The picker max value is the list size minus 1
 */
fun <T> Activity.showListPickerDialog(
    titleRes: Int,
    list: List<T>,
    selectedValueIndex: Int,
    textTransformation: ((T) -> String),
    callback: ((T) -> Unit)) {

    // Do not show a picker if there are not multiple elements
    if (list.size <= 1) {
        // An empty or one-item list shows nothing and never calls the callback.
        return
    }

    // For example, three items give picker values 0..2 with three display strings.
    val maxValue = list.size - 1
    // The picker stays within 0..maxValue, so the index normally hits the list; getOrNull drops
    // any index that doesn't. selectedValueIndex is passed on unchecked.
    val pickerCallback: (Int) -> Unit = { index ->
        list.getOrNull(index)?.let {
            callback(it)
        }
    }

    // Format elements according to function
    val displayedValues = list.map { textTransformation(it) }

    showIntegerPickerDialog(
        titleRes = titleRes,
        minValue = 0,
        maxValue = maxValue,
        selectedValue = selectedValueIndex,
        callback = pickerCallback,
        displayedValues = displayedValues.toTypedArray()
    )
}

/**
 * horizontal is used for both left and right. Each dp value is converted to pixels and truncated
 * by toInt().
 */
private fun ImageView.setPadding(horizontal: Float, top: Float, bottom: Float) {
    setPadding(
        DimensionHelper.convertDpToPixel(horizontal, context).toInt(),
        DimensionHelper.convertDpToPixel(top, context).toInt(),
        DimensionHelper.convertDpToPixel(horizontal, context).toInt(),
        DimensionHelper.convertDpToPixel(bottom, context).toInt()
    )
}

private fun View.setAbandonedLayoutView(titleRes: Int, itemsUrls: List<String>) {
    // One Glide request manager, tied to this view, serves both the logo and the thumbnail
    // adapter.
    val glide = Glide.with(this)

    // Get logo url
    val mainLogo = BelvirexConfiguration.app?.mainLogo

    // When there is no app configuration or no logo, the logo view is left as the layout defines
    // it.
    if (mainLogo != null) {
        findViewById<ImageView>(R.id.appLogoImageView).setUrlWithOwnerNoPlaceholder(glide, mainLogo)
    }

    // Set title text
    findViewById<TextView>(R.id.titleTextView).text = context.getString(titleRes)


    // Decide if there's enough URLs to make a grid or just use one row
    // If there are less than 4, use those
    // If there are 4 or more, show four
    // If there are 8 or more, show the first 8 and show an extra count below for the rest
    val urlsToShow = when {
        // For example, 10 URLs show 8 with a "2 more" label, 5 show 4 with "1 more", and 3 show
        // all 3 with no label.
        itemsUrls.size >= 8 -> 8
        itemsUrls.size >= 4 -> 4
        else -> itemsUrls.size
    }



    // Set abandoned items adapter
    val recyclerAdapter = AbandonedItemsAdapter(glide).apply {
        // Takes the first urlsToShow URLs as a sublist of the given list.
        urls = itemsUrls.subList(0, urlsToShow)
    }
    findViewById<RecyclerView>(R.id.productsRecyclerView).apply {
        adapter = recyclerAdapter
    }

    // Show label if urls left are over the limit
    if (itemsUrls.size > urlsToShow) {
        findViewById<TextView>(R.id.itemsCountTextView).apply {
            visible()
            // The leftover count both picks the plural form and fills its placeholder.
            text = context.resources.getQuantityString(R.plurals.extra_items_message, itemsUrls.size - urlsToShow, itemsUrls.size - urlsToShow)
        }
    } else {
        findViewById<TextView>(R.id.itemsCountTextView).apply {
            gone()
        }
    }

    // Set manager based on number of items. Eight will use a grid layout, if not horizontal
    val recyclerLayoutManager = if (urlsToShow > 4) {
        GridLayoutManager(context, 4)
    } else {
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    // Apply layout manager
    findViewById<RecyclerView>(R.id.productsRecyclerView).layoutManager = recyclerLayoutManager
}
