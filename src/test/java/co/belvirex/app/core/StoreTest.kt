/*
 * Checks how the store configuration is parsed and what ShopifyStoreRepository and the shipping
 * data sources derive from it. The first test reads the bundled configuration loaded at app start;
 * the others swap it with loadStore and check fallbacks for missing, empty or wrongly typed JSON
 * fields. Cart contents and the checkout address are set directly on repository LiveData, which
 * UberChicDataSource reads when it validates a shipping country.
 */
package co.belvirex.app.core

import co.belvirex.app.loadStore
import co.belvirex.app.models.cart.CartItem
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.models.settings.ActionEnum.*
import co.belvirex.app.models.settings.integrations.InstantSearchIntegration
import co.belvirex.app.utils.BelvirexConfiguration
import co.belvirex.app.utils.dataSources.store.*
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.resourcerepository.ResourceRepository
import co.belvirex.app.utils.repositories.shopifystore.ShopifyStoreRepository as Store
import com.shopify.buy3.Storefront
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StoreTest {
    /**
     * Fails the test if the configuration or its settings did not load.
     */
    private val settings get() = BelvirexConfiguration.app!!.settings!!
    /**
     * A cart item for one product with the given tags, which is what the shipping rules read.
     */
    private fun item(vararg tags: String) = CartItem(Storefront.Product("1", "p", "P", tags.toList()))
    /**
     * The cart and add-to-cart labels resolve from resources and the two messages come as strings,
     * so a store swap can change all four.
     */
    private fun labels() = listOf(Store.getMyCartRes(), Store.getAddToCartRes()).map { ResourceRepository.getString(it) } +
        Store.getAddCheckoutNotesMessage() + Store.getFoursixtyHeaderMessage()

    @Test
    fun bundledSettings() {
        // Only the local wishlist integration is enabled in the bundled settings.
        assertEquals(listOf("local-wishlist"), settings.integrations.filter { it.enabled }.map { it.name })
        assertEquals(listOf(101L, 102L), settings.navigationItemsIds)
        assertEquals(COLLECTION, settings.multiBlocks.single().sectionBlocks.single().actionOption)
        assertEquals(false, settings.isMenuUpperCase())
        assertFalse(settings.themeOptions!!.getSignInRequired())
    }

    @Test
    fun settingsFallbacks() {
        // Wrongly typed fields drop their entry: the searchanise entry with an object for enabled
        // and the instant-search entry with an array for storeId disappear, while the empty object
        // stays as an integration with no name.
        loadStore("""{"shopifyStore":"thrift-test","settings":{"integrations":[{"name":"instant-search","storeId":"s1"},
            {"name":"searchanise","enabled":{}},{"name":"instant-search","storeId":[]},{}],"menu":[{"title":"SHOP"}],
            "navigation":[{"collectionId":5,"subItems":[{"collectionId":6}]},{"subItems":[{"collectionId":7},{}]},{"subItems":[{}]},{},{"subItems":[]}],
            "themeOptions":{"accounts":"REQUIRED"},"filters":[{"filters":[{"title":"men_top_shirts"},{"title":"Hats"}]}]}}""")
        val list = settings.integrations
        assertEquals(listOf("instant-search", null), list.map { it.name })
        assertEquals("s1", (list[0] as InstantSearchIntegration).storeId)
        // One id per navigation entry: its own collectionId, else its first sub-item's, else 0.
        // Entry 2 takes 7; entry 3's only sub-item has none, so it gets 0, as do the empty entry
        // and the one with empty subItems.
        assertEquals(listOf(5L, 7L, 0L, 0L, 0L), settings.navigationItemsIds)
        assertEquals(true, settings.isMenuUpperCase())
        val theme = BelvirexConfiguration.themeOptions!!
        // "REQUIRED" makes sign-in required; the later "disabled" turns it off, so the field is
        // read on each call.
        assertTrue(theme.getSignInRequired())
        // Unset theme fields take defaults: gift cards on, sold-out products hidden, the regular
        // WorkSans font.
        assertEquals(listOf(true, false, "WorkSans-Regular"), listOf(theme.giftCardsEnabled, theme.displaySoldOutProducts, theme.font))
        theme.accounts = "disabled"
        assertFalse(theme.getSignInRequired())
        val filters = settings.filterCategories[0].filters
        // An underscored title keeps only its part after the last underscore; "Hats" is unchanged.
        assertEquals(listOf("shirts", "Hats"), filters.map { it.filteredTitle })
        loadStore("""{"settings":{"menu":[{"title":""}],"blocks":[{}],"multiBlockSections":[{"blocks":[{"action":"Product"},{"action":"zzz"},{}]},{}]}}""")
        // The same filter object now gives its raw title, so the shortening follows the store
        // loaded at call time.
        assertEquals("men_top_shirts", filters[0].filteredTitle)
        // A section with no blocks gives an empty list; "Product" maps to PRODUCT, and an unknown
        // or missing action maps to NONE.
        assertEquals(listOf(3, 0), settings.multiBlocks.map { it.sectionBlocks.size })
        assertEquals(listOf(PRODUCT, NONE, NONE), settings.multiBlocks[0].sectionBlocks.map { it.actionOption })
        // An empty title gives null, neither true nor false.
        assertNull(settings.isMenuUpperCase())
    }

    @Test
    fun bundledStoreRules() {
        // The bundled store uses bag wording and the default messages.
        assertEquals(listOf("My Bag", "Add to Bag", "Add notes to your order", "Tag us on Instagram for a chance to be featured"), labels())
        assertEquals("https://belvirex-demo.myshopify.com/account", Store.getAccountURL())
        // True here because one of the names passed is the loaded shop.
        assertTrue(Store.checkStore("x", "belvirex-demo"))
        CartRepository.productsLiveData.value = listOf(item("Ship Area_USA POLISH"))
        // A cart item tagged for USA-only shipping makes Canada invalid.
        assertFalse(UberChicDataSource().isValidShipping("CA"))
    }

    @Test
    fun storeRules() {
        loadStore("""{"shopifyStore":"theayurveda-experience","settings":{"themeOptions":{"checkoutNotesMessage":"N","foursixtyHeaderMessage":"T"}}}""")
        // This store gets cart wording and its own configured messages.
        assertEquals(listOf("My Cart", "Add to Cart", "N", "T"), labels())
        val uber = UberChicDataSource()
        CartRepository.productsLiveData.value = listOf(item("Sale"))
        // An untagged cart allows any country; below, one tagged item limits the whole cart to the
        // US.
        assertTrue(uber.isValidShipping("CA"))
        CartRepository.productsLiveData.value = listOf(item("Sale"), item("x", "Ship Area_USA POLISH"))
        assertTrue(uber.isValidShipping("US"))
        // With no argument the check reads the checkout shipping address: US passes, another
        // country fails, and a missing address fails.
        assertEquals(listOf(true, false, false), listOf("US", "FR", null).map { CheckoutRepository.shippingAddressLiveData.value = it?.let { CheckoutAddress(country = it) }; uber.isValidShipping() })
        // The plain StoreDataSource accepts this country despite the tagged cart.
        assertTrue(StoreDataSource().isValidShipping("FR"))
    }
}
