package co.belvirex.app.models.recharge

import com.parse.ParseClassName
import com.parse.ParseObject

/**
 * A product sold by subscription, as the Parse server keeps it.
 */
@ParseClassName("RechargeProduct")
class RechargeProduct : ParseObject() {

    /**
     * The numeric Shopify product id.
     */
    val productId: String?
        get() = getString("productId")

    /**
     * Each getter reads the Parse field by its column name. A missing field gives null.
     */
    val title: String?
        get() = getString("title")

    /**
     * The subscription discount in percent, null when none.
     */
    val discountAmount: Double?
        get() = getNumber("discountAmount")?.toDouble()
}
