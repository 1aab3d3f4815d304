/*
 * One purchase option where type and price are required, while discounted price, interval unit,
 * interval count and discount amount default to null.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.utils.enums.PurchaseType
import co.belvirex.app.utils.enums.recharge.RechargeOrderIntervalUnit

class RechargeSubscriptionOption(
    val purchaseType: PurchaseType,
    val price: String?,
    val discountedPrice: String? = null,
    val orderIntervalUnit: RechargeOrderIntervalUnit? = null,
    val orderInterval: Int? = null,
    val discountAmount: Int? = null
)
