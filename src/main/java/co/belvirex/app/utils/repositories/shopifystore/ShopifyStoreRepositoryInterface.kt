/*
 * Declares per-store queries for wording, messages, account links and feature switches, so callers
 * can depend on an interface instead of the concrete store object.
 */
package co.belvirex.app.utils.repositories.shopifystore

import androidx.annotation.StringRes

interface ShopifyStoreRepositoryInterface {

    /**
     * Returns a string resource id, not text; callers must resolve it themselves.
     */
    @StringRes
    fun getMyCartRes(): Int

    @StringRes
    fun getAddToCartRes(): Int

    fun getAddCheckoutNotesMessage(): String

    fun getFoursixtyHeaderMessage(): String

    fun getAccountURL(): String

    /**
     * True when the configured store matches any of the given names.
     */
    fun checkStore(vararg names: String): Boolean

    fun isStoreWithImageOnColorOption(): Boolean

    fun isUrbanPlanet(): Boolean

    fun showFraudPrevention(): Boolean

    fun isDoseOfColors(): Boolean

    fun isFIGS(): Boolean

    fun isKappa(): Boolean

    fun isDressBarn(): Boolean

    fun isYourSuper(): Boolean

    fun isFashionNova(): Boolean

    fun isJluxlabel(): Boolean

    fun isSerenede(): Boolean

    fun isKirill(): Boolean

    fun isJournelle(): Boolean
}
