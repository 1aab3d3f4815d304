/*
 * Renders a product price into a TextView, either plain in the title color or as a red discounted
 * price followed by a gray struck-through original price. setProductPrice tries three candidates
 * in order: a promo banner price, the variant's own compare-at discount, then the product's
 * compare-at discount. It passes the first pair that qualifies to setComparePrice, and the private
 * predicates decide each case.
 */
package co.belvirex.app.utils.extensions

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView

import androidx.core.content.ContextCompat

import co.belvirex.app.R
import co.belvirex.app.models.promobanner.PromoBannerConfig
import co.belvirex.app.utils.extensions.shopify.getCompareAtPrice
import co.belvirex.app.utils.extensions.shopify.getPrice
import co.belvirex.app.utils.helpers.PromoBannerHelper
import co.belvirex.app.utils.helpers.safeLet

import com.shopify.buy3.Storefront

import java.math.BigDecimal

@SuppressLint("SetTextI18n")
fun TextView.setProductPrice(
    product: Storefront.Product,
    variantPrice: BigDecimal? = null,
    variantComparedAtPrice: BigDecimal? = null,
    promoBannerConfig: PromoBannerConfig? = null
) {
    // The promo price is computed from the variant price when one is given, else from the product
    // price.
    val defaultVariantPrice = variantPrice ?: product.getPrice()
    // Each candidate is a pair of discounted price to original price. For example, promo 80 with
    // product compare-at 100 and no variant compare-at yields 80 to 100; if no candidate
    // qualifies, the result is null.
    val initialProductPrice = PromoBannerHelper.getPromoBannerPrice(defaultVariantPrice, promoBannerConfig)?.takeIf {
        shouldUsePromoBannerDiscount(
            promoBannerPrice = it,
            variantComparedAtPrice = variantComparedAtPrice,
            productComparedAtPrice = product.getCompareAtPrice()
        )
    } ?.let {
        it to product.getCompareAtPrice()
    } ?: (variantPrice to variantComparedAtPrice)
    .takeIf {
        shouldUseVariantDiscount(
            it.first,
            it.second
        )
    }
    ?.let {
        // orZero only satisfies the type, since the predicate already ensured the compare-at price
        // is non-null.
        it.first to it.second.orZero()
    } ?: (product.getPrice() to product.getCompareAtPrice()).takeIf {
        shouldUseProductDiscount(product)
    }

    when {
        initialProductPrice != null -> {
            this.setTextColor(ContextCompat.getColor(context, R.color.price_red))

            safeLet(
                getAsCurrency(initialProductPrice.first),
                getAsCurrency(initialProductPrice.second)
            ) { finalPrice, initialPrice ->
                setComparePrice(
                    discountedPrice = finalPrice,
                    initialPrice = initialPrice
                )
            }
        }
        else -> {
            // With no discount, the product price is shown even when a variant price was passed.
            this.setTextColor(ContextCompat.getColor(context, R.color.item_title))
            this.text = getAsCurrency(product.getPrice())
        }
    }
}

fun TextView.setComparePrice(
    discountedPrice: String,
    initialPrice: String
) {
    setTextResourceColor(R.color.price_red)

    val strikeThrough = StrikethroughSpan()
    val grayText = ForegroundColorSpan(ContextCompat.getColor(context, R.color.price_gray))
    val fullText = "$discountedPrice $initialPrice"

    // Starting one past the discounted text skips the space, so the spans cover only the original
    // price; for "$8 $10" they cover indices 3 to 6.
    val expressionStartIndex = discountedPrice.length + 1
    val expressionEndIndex = fullText.length

    val spannable = SpannableStringBuilder(fullText)
    spannable.setSpan(
        strikeThrough,
        expressionStartIndex,
        expressionEndIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        grayText,
        expressionStartIndex,
        expressionEndIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spannable
}

private fun shouldUsePromoBannerDiscount(
    promoBannerPrice: BigDecimal?,
    variantComparedAtPrice: BigDecimal?,
    productComparedAtPrice: BigDecimal?,
): Boolean {
    // A variant compare-at price takes precedence over the product's; if both are null, the promo
    // price is compared against zero.
    return promoBannerPrice != null && (variantComparedAtPrice ?: productComparedAtPrice).orZero().isGreaterThan(promoBannerPrice)
}

private fun shouldUseVariantDiscount(variantPrice: BigDecimal?, variantComparedAtPrice: BigDecimal?): Boolean {
    return variantPrice != null && variantComparedAtPrice != null && variantComparedAtPrice.isGreaterThan(variantPrice)
}

private fun shouldUseProductDiscount(product: Storefront.Product): Boolean {
    // A zero compare-at price is treated as no discount; otherwise it must exceed the current
    // price.
    return !product.getCompareAtPrice().isZero() && product.getCompareAtPrice().isGreaterThan(product.getPrice())
}
