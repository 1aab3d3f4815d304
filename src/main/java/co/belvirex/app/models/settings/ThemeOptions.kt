/*
 * Holds the store's theme and feature settings, filled by Gson from the JSON keys named in each
 * @SerializedName. Because the class has a no-argument constructor, the field initializers run
 * first, so a key missing from the JSON leaves that default in place. The account mode is not
 * stored in parsed form: it is worked out on each call from the raw accounts string.
 */
package co.belvirex.app.models.settings

import co.belvirex.app.utils.enums.Account
import co.belvirex.app.utils.enums.ShippingSelection

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ThemeOptions {
    /**
     * Raw account setting, turned into an Account value by getAccount.
     */
    @Expose
    @SerializedName("accounts")
    var accounts : String? = null

    /**
     * The private setter lets other code read this list but not replace it, so only Gson's
     * reflection fills it.
     */
    @Expose
    @SerializedName("applications")
    var applications: List<Application>? = null
        private set

    @Expose
    @SerializedName("cartIcon")
    var cartIcon: String? = null

    @Expose
    @SerializedName("checkoutNotesMessage")
    var checkoutNotesMessage: String? = null

    @Expose
    @SerializedName("color1")
    var color1: String? = null

    @Expose
    @SerializedName("color2")
    var color2: String? = null

    @Expose
    @SerializedName("color3")
    var color3: String? = null

    @Expose
    @SerializedName("css")
    var css: String? = null

    @Expose
    @SerializedName("discountBackground")
    var discountBackground: String? = null

    @Expose
    @SerializedName("discountMessage")
    var discountMessage: String? = null

    @Expose
    @SerializedName("discounts")
    var discounts: String? = null

    @Expose
    @SerializedName("favoritesBackground")
    var favoritesBackground: String? = null

    @Expose
    @SerializedName("fontV2")
    var fontV2: String? = null

    @Expose
    @SerializedName("foursixtyHeaderMessage")
    var foursixtyHeaderMessage: String? = null

    @Expose
    @SerializedName("fullWebCheckout")
    var fullWebCheckout: Boolean = false

    @Expose
    @SerializedName("giftCardBackground")
    var giftCardBackground: String? = null

    @Expose
    @SerializedName("giftCardMessage")
    var giftCardMessage: String? = null

    @Expose
    @SerializedName("hasVerticalMediaInDescription")
    var hasVerticalMediaInDescription: Boolean = false

    @Expose
    @SerializedName("imageFill")
    var imageFill: String? = null

    @Expose
    @SerializedName("isCartAlertEnabled")
    var isCartAlertEnabled: Boolean = false

    @Expose
    @SerializedName("isCheckoutAlertEnabled")
    var isCheckoutAlertEnabled: Boolean = false

    /**
     * Nullable, so an absent or null key leaves null, which callers can tell apart from an
     * explicit false.
     */
    @Expose
    @SerializedName("isNotesFieldEnabled")
    var isNotesFieldEnabled: Boolean? = null

    /**
     * The property name adds an "is" prefix that the JSON key "onboardingEnabled" does not have.
     */
    @Expose
    @SerializedName("onboardingEnabled")
    var isOnboardingEnabled: Boolean = false

    /**
     * Read-only outside this class, so its value comes only from the parsed JSON or the false
     * default.
     */
    @Expose
    @SerializedName("phoneNumberRequired")
    var isPhoneNumberRequired: Boolean = false
        private set

    @Expose
    @SerializedName("isPromoBannerEnabled")
    var isPromoBannerEnabled: Boolean? = null

    @Expose
    @SerializedName("isQuickAddProductEnabled")
    var isQuickAddProductEnabled: Boolean = false

    @Expose
    @SerializedName("isStoreLocatorEnabled")
    var isStoreLocatorEnabled: Boolean? = null

    @Expose
    @SerializedName("isVendorEnabled")
    var isVendorEnabled: Boolean = false

    @Expose
    @SerializedName("javascript")
    var javascript: String? = null

    @Expose
    @SerializedName("logoSize")
    var logoSize: Int? = null

    @Expose
    @SerializedName("manageSubscriptionOnWeb")
    var manageSubscriptionOnWeb: Boolean = false

    @Expose
    @SerializedName("menuBg")
    var menuBg: String? = null

    @Expose
    @SerializedName("menuIcon")
    var menuIcon: String? = null

    @Expose
    @SerializedName("notifyWhenAvailable")
    var notifyWhenAvailable: Boolean? = null

    /**
     * Read from the JSON key "onboardingBackground", not from a key matching the property name.
     */
    @Expose
    @SerializedName("onboardingBackground")
    var onboardingBgImgUrl: String? = null

    @Expose
    @SerializedName("shippingInfoUrl")
    var shippingInfoUrl: String? = null

    @Expose
    @SerializedName("showVariantImagesInVariantDropdown")
    var showVariantImagesInVariantDropdown: Boolean = false

    @Expose
    @SerializedName("sizeGuideUrl")
    var sizeGuideUrl: String? = null

    @Expose
    @SerializedName("squareImages")
    var squareImages: Boolean = false

    /**
     * Defaults to true, so gift cards stay on unless the JSON sends false.
     */
    @Expose
    @SerializedName("giftCardsEnabled")
    var giftCardsEnabled: Boolean = true

    /**
     * Defaults to false but is nullable, so an explicit JSON null stores null, and callers must
     * handle both null and false.
     */
    @Expose
    @SerializedName("displaySoldOutProducts")
    var displaySoldOutProducts: Boolean? = false

    /**
     * This font name is used when the JSON has no "font" key.
     */
    @Expose
    @SerializedName("font")
    var font: String = "WorkSans-Regular"

    /**
     * Read from the JSON key "sharePDP".
     */
    @Expose
    @SerializedName("sharePDP")
    var shareProductDetail: Boolean = true

    @Expose
    @SerializedName("autoSelectVariantOnPDP")
    var autoSelectVariantOnPDP: Boolean = true

    var shippingSelection: ShippingSelection = ShippingSelection.SHIP_TO_ME

    /**
     * Maps the current accounts string again on every call, so a changed value shows up at once.
     */
    fun getAccount() = Account.getAccount(accounts)

    /**
     * True only when getAccount returns Account.REQUIRED, and false for every other result.
     */
    fun getSignInRequired() = getAccount() == Account.REQUIRED
}
