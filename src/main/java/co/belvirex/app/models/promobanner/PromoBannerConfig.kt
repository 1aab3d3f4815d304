package co.belvirex.app.models.promobanner

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * The promo banner's discount, as a percentage off the price (20 means 20% off).
 */
class PromoBannerConfig(
    @SerializedName("discountPercentage")
    @Expose
    var discountPercentage: BigDecimal? = null
)
