package co.belvirex.app.utils.helpers

import co.belvirex.app.models.promobanner.PromoBannerConfig

import java.math.BigDecimal
import java.math.RoundingMode

object PromoBannerHelper {
    private val HUNDRED = BigDecimal(100)

    /**
     * The price with the banner's percentage off, rounded half up to cents, e.g. 20% off 10.00 is
     * 8.00. Null without a price, a config or a percentage; the percentage is kept within 0..100.
     */
    fun getPromoBannerPrice(price: BigDecimal?, config: PromoBannerConfig?): BigDecimal? {
        // Clamping means 150% gives 0.00 and -10% leaves the price unchanged.
        val percentage = config?.discountPercentage?.coerceIn(BigDecimal.ZERO, HUNDRED) ?: return null
        price ?: return null
        // Dividing by 100 always ends in a finite decimal, so divide cannot throw here.
        return price.multiply(HUNDRED - percentage).divide(HUNDRED).setScale(2, RoundingMode.HALF_UP)
    }
}
