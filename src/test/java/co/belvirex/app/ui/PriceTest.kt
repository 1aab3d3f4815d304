/*
 * Checks, under Robolectric with a fully set-up MainActivity, what setProductPrice writes into a
 * TextView: the text, the text color and the strike and gray spans on the initial price. It also
 * checks which discount wins when product, variant and promo prices are all given. Each test calls
 * setProductPrice on one shared view and asserts on the result right after each call.
 */
package co.belvirex.app.ui

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView
import co.belvirex.app.MainActivity
import co.belvirex.app.R
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.utils.extensions.setProductPrice
import com.shopify.buy3.Storefront
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class PriceTest {
    /**
     * JUnit 4 makes a new PriceTest instance for each test, so each test gets its own activity and
     * view.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val view = TextView(activity)
    private fun product(price: String, compareAt: String?) = Storefront.Product("gid://shopify/Product/1001", "linen-shirt", "Linen Shirt", listOf(), price, compareAt)
    private fun color(res: Int) = activity.getColor(res)

    @Test
    fun discountedPriceIsRedWithInitialPriceStruckInGray() {
        view.setProductPrice(product("40.00", "50.00"))
        val text = view.text as Spanned
        assertEquals("$40.00 $50.00", text.toString())
        assertEquals(color(R.color.price_red), view.currentTextColor)
        val strike = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        val gray = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals(color(R.color.price_gray), gray.foregroundColor)
        // In "$40.00 $50.00" the second price starts after the 7 characters of "$40.00 " and ends
        // at 13, so both spans cover exactly "$50.00".
        for (span in listOf(strike, gray)) assertEquals(7 to 13, text.getSpanStart(span) to text.getSpanEnd(span))
    }

    @Test
    fun promoBeatsVariantBeatsProductDiscount() {
        val p = product("40.00", "50.00")
        val v = BigDecimal(30)
        // With a promo config the expected text differs from both the variant's 30/60 and the
        // product's 40/50, so the promo takes precedence.
        view.setProductPrice(p, v, BigDecimal(60), PromoBannerConfig(BigDecimal(50)))
        assertEquals("$15.00 $50.00", view.text.toString())
        view.setProductPrice(p, v, BigDecimal(60))
        assertEquals("$30.00 $60.00", view.text.toString())
        // Passing the variant price as its own compare-at price gives no variant discount, so the
        // product's 40.00/50.00 shows.
        view.setProductPrice(p, v, v)
        assertEquals("$40.00 $50.00", view.text.toString())
    }

    @Test
    fun noDiscountWhenCompareAtIsZeroOrLower() {
        // The three cases are a zero compare-at even with a promo, a compare-at below the price,
        // and a negative price with compare-at "0", which is shown as "-$1.00".
        for ((p, promo, expected) in listOf(Triple(product("40.00", "0.00"), PromoBannerConfig(BigDecimal(50)), "$40.00"), Triple(product("40.00", "30.00"), null, "$40.00"), Triple(product("-1.00", "0"), null, "-$1.00"))) {
            view.setProductPrice(p, promoBannerConfig = promo)
            assertEquals(expected, view.text.toString())
            assertEquals(color(R.color.item_title), view.currentTextColor)
        }
    }
}
