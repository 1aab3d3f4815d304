/*
 * Opens each dialog extension on a MainActivity and drives it as a user would, idling the main
 * looper after every step so dialogs show and callbacks run. Helpers fetch the latest AlertDialog
 * from ShadowDialog and tap list rows or the positive button. The tests check row text, the layout
 * chosen for abandoned items, picker rules, fallbacks for out-of-range taps and callback counts.
 */
package co.belvirex.app.ui

import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.belvirex.app.MainActivity
import co.belvirex.app.R
import co.belvirex.app.models.checkout.ShippingRate
import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.enums.PaymentType
import co.belvirex.app.utils.enums.ShippingSelection
import co.belvirex.app.utils.extensions.*
import co.belvirex.app.utils.listeners.PaymentOptionsDialogListener
import co.belvirex.app.utils.pokos.AbandonedDialogData
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    /**
     * JUnit makes a new test class instance for each test, so each test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles first, because the dialog only shows once queued work runs; the cast fails the test if
     * no AlertDialog was shown.
     */
    private fun shown(): AlertDialog { idle(); return ShadowDialog.getLatestDialog() as AlertDialog }
    /**
     * Clicks through the list view, so out-of-range positions still reach the dialog's item
     * listener.
     */
    private fun AlertDialog.tap(position: Int) { listView.performItemClick(null, position, 0); idle() }
    private fun AlertDialog.ok() { getButton(BUTTON_POSITIVE).performClick(); idle() }

    @Test
    fun shippingRateChoiceReachesCallback() {
        val rates = listOf(ShippingRate("Std", BigDecimal(5)), ShippingRate("Express", BigDecimal("15.50")))
        var chosen: ShippingRate? = null
        activity.showShippingRateOptionsDialog(rates, rates[0]) { chosen = it }
        val dialog = shown()
        val row = dialog.listView.adapter.getView(1, null, dialog.listView) as CheckedTextView
        // Rows read title, a middle dot and the price with a dollar sign and two decimals; rate 0
        // is preselected, so row 1 is unchecked.
        assertEquals("Express · $15.50", row.text.toString())
        assertFalse(row.isChecked)
        dialog.tap(1)
        assertEquals(rates[1], chosen)
    }

    @Test
    fun abandonedItemsRowGridAndExtraCount() {
        // Triples of URL count, rows shown and extra label: 3 shows all 3 in a row; 5 shows 4 plus
        // one more; 10 caps at 8 with the plural label.
        for ((count, shown, extra) in listOf(Triple(3, 3, null), Triple(5, 4, "and 1 more item"), Triple(10, 8, "and 2 more items"))) {
            activity.abandonedDialog(AbandonedDialogData(R.string.keep_track, List(count) { "u$it" }, R.string.my_cart)) {}
            val dialog = shown()
            val list = dialog.findViewById<RecyclerView>(R.id.productsRecyclerView)!!
            val label = dialog.findViewById<TextView>(R.id.itemsCountTextView)!!
            assertEquals(shown, list.adapter!!.itemCount)
            val manager = list.layoutManager as LinearLayoutManager
            // Only the eight-item case uses a grid; fewer items lie in a horizontal row.
            assertEquals(shown == 8, manager is GridLayoutManager)
            if (shown < 8) assertEquals(RecyclerView.HORIZONTAL, manager.orientation)
            assertEquals(extra == null, label.visibility == View.GONE)
            if (extra != null) assertEquals(extra, label.text.toString())
            dialog.dismiss()
        }
        // a configured logo keeps the placeholder while loading
        BelvirexConfiguration.app?.mainLogo = "http://localhost:1/logo"
        activity.abandonedDialog(AbandonedDialogData(R.string.keep_track, listOf("u"), R.string.my_cart)) {}
        assertNotNull(shown().findViewById<ImageView>(R.id.appLogoImageView)!!.drawable)
    }

    @Test
    fun listPickerNeedsTwoItems() {
        var picked: String? = null
        // A single choice shows no dialog.
        activity.showListPickerDialog(R.string.shipping_method, listOf("Only"), 0, { it }) { picked = it }
        idle()
        assertNull(ShadowDialog.getLatestDialog())
        activity.showListPickerDialog(R.string.shipping_method, listOf("S", "M", "L"), 2, { it }) { picked = it }
        // Index 2 is preselected, so pressing OK without tapping returns "L".
        shown().ok()
        assertEquals("L", picked)
    }

    @Test
    fun paymentAndShippingOptionsFallBackOnBadIndex() {
        var payment: PaymentType? = null
        val listener = object : PaymentOptionsDialogListener { override fun onItemClicked(paymentType: PaymentType) { payment = paymentType } }
        activity.showPaymentOptionsDialog(activity, listener, listOf(PaymentType.GOOGLE_PAY))
        shown().tap(5)
        // Only Google Pay is offered; a tap past the list falls back to web checkout.
        assertEquals(PaymentType.WEB_CHECKOUT, payment)
        var shipping: ShippingSelection? = null
        activity.showShippingOptionsDialog { shipping = it }
        shown().tap(1)
        // Row 1 is pick-up in store; a tap at position 7 falls back to ship-to-me.
        assertEquals(ShippingSelection.PICK_UP_IN_STORE, shipping)
        activity.showShippingOptionsDialog { shipping = it }
        shown().tap(7)
        assertEquals(ShippingSelection.SHIP_TO_ME, shipping)
    }

    @Test
    fun errorDialogCallsBackOnceOnOkAndOnDismiss() {
        var calls = 0
        activity.showErrorDialog(R.string.parse_error_message) { calls++ }
        val dialog = shown()
        // The resource overload shows the resolved string as the message.
        assertEquals(activity.getString(R.string.parse_error_message), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.ok()
        // OK calls back once, even though the dialog also closes.
        assertEquals(1, calls)
        activity.showErrorDialog("Oops") { calls++ }
        shown().cancel()
        idle()
        // Cancelling calls back too, bringing the count to 2.
        assertEquals(2, calls)
    }

    @Test
    fun inputDialogReturnsTypedText() {
        var typed: String? = null
        activity.inputDialog("Email", "Send", null, null, null, true) { typed = it }
        val dialog = shown()
        // With these arguments the title is centred, and OK hands back the typed text.
        assertEquals(View.TEXT_ALIGNMENT_CENTER, dialog.findViewById<TextView>(R.id.titleTextView)!!.textAlignment)
        dialog.findViewById<EditText>(R.id.input)!!.setText("ann@x.co")
        dialog.ok()
        assertEquals("ann@x.co", typed)
    }
}
