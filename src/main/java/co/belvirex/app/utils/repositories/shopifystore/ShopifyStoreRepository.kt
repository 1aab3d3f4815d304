/*
 * Answers store-specific questions about the configured Shopify store: which wording resource to
 * use, which optional features to show and which store this build targets. Every check reads the
 * store identifier from BelvirexConfiguration at call time and compares it with fixed store names.
 * Text messages prefer theme options and fall back to string resources. The resource repository
 * used for the header message can be replaced through reset.
 */
package co.belvirex.app.utils.repositories.shopifystore

import androidx.annotation.StringRes
import co.belvirex.app.R
import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.constants.ShopifyConstants
import co.belvirex.app.utils.extensions.equalsToAtLeastOne
import co.belvirex.app.utils.extensions.orFalse
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepositoryInterface

object ShopifyStoreRepository : ShopifyStoreRepositoryInterface {

    /**
     * A getter rather than a stored value, so each call sees the current configuration; it is null
     * when no app configuration is present.
     */
    private val shopifyStore
        get() = BelvirexConfiguration.app?.shopifyStore

    @StringRes
    override fun getMyCartRes(): Int {
        // Only the "theayurveda-experience" store uses cart wording; every other store, including
        // a null store, gets bag wording.
        return when (shopifyStore) {
            "theayurveda-experience" -> R.string.my_cart
            else -> R.string.my_bag
        }
    }

    @StringRes
    override fun getAddToCartRes(): Int {
        return when (shopifyStore) {
            "theayurveda-experience" -> R.string.add_to_cart
            else -> R.string.add_to_bag
        }
    }

    /**
     * Replaceable through reset, and read by getFoursixtyHeaderMessage.
     */
    private var resourceRepository: ResourceRepositoryInterface = ResourceRepository

    override fun getAddCheckoutNotesMessage(): String {
        // A configured theme message takes precedence; the string resource is used only when the
        // option or theme options are null.
        return BelvirexConfiguration.themeOptions?.checkoutNotesMessage
            ?: ResourceRepository.getString(R.string.add_order_notes)
    }

    override fun getFoursixtyHeaderMessage(): String {
        return BelvirexConfiguration.themeOptions?.foursixtyHeaderMessage
            ?: resourceRepository.getString(R.string.four_sixty_header_message)
    }

    // General
    override fun getAccountURL(): String {
        // The store identifier is used directly as the myshopify.com subdomain.
        return "https://$shopifyStore.myshopify.com/account"
    }

    /**
     * Delegates to equalsToAtLeastOne with the given store names.
     */
    override fun checkStore(vararg names: String) = shopifyStore.equalsToAtLeastOne(*names)

    // Kappa + Dress Barn
    override fun isStoreWithImageOnColorOption(): Boolean {
        val shouldShowOnSite =
            BelvirexConfiguration.themeOptions?.showVariantImagesInVariantDropdown.orFalse()

        // Requires both a matching store and the theme option; either alone returns false.
        return shopifyStore.equalsToAtLeastOne("kappa-us", "dressbarnonline-dev") && shouldShowOnSite
    }

    /**
     * Swaps the repository used for the header message fallback.
     */
    fun reset(resourceRepository: ResourceRepositoryInterface) {
        this.resourceRepository = resourceRepository
    }

    /**
     * Fraud prevention is shown only for the "serenede" store.
     */
    override fun showFraudPrevention(): Boolean = checkStore("serenede")

    override fun isDoseOfColors(): Boolean = shopifyStore == "dose-of-colors"

    // Urban Planet
    override fun isUrbanPlanet(): Boolean = shopifyStore == "urbanplanet"

    // Figs
    override fun isFIGS(): Boolean = shopifyStore == "figsscrubs"

    override fun isKappa(): Boolean = shopifyStore == "kappa-us"

    override fun isDressBarn(): Boolean = shopifyStore == "dressbarnonline-dev"

    /**
     * Matches any identifier listed in ShopifyConstants.YOUR_SUPER_SHOPIFY_STORES rather than a
     * single name.
     */
    override fun isYourSuper(): Boolean =  ShopifyConstants.YOUR_SUPER_SHOPIFY_STORES.contains(shopifyStore)

    override fun isFashionNova(): Boolean = shopifyStore == "fnova"

    override fun isJluxlabel(): Boolean = shopifyStore == "jluxlabel"

    override fun isSerenede(): Boolean = shopifyStore == "serenede"

    override fun isKirill(): Boolean = shopifyStore == "assholesliveforever-com"

    override fun isJournelle(): Boolean = shopifyStore == "shopjournelle"

}
