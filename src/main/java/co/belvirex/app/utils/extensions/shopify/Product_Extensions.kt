package co.belvirex.app.utils.extensions.shopify

import com.shopify.buy3.Storefront

import java.math.BigDecimal

/**
 * A missing or unreadable amount counts as zero.
 */
fun Storefront.Product.getPrice(): BigDecimal = priceAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO

/**
 * A missing or unreadable amount gives zero, as for getPrice.
 */
fun Storefront.Product.getCompareAtPrice(): BigDecimal = compareAtPriceAmount?.toBigDecimalOrNull() ?: BigDecimal.ZERO
