package co.belvirex.app.utils.dataSources.store

import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository

class UberChicDataSource : StoreDataSource() {

    override fun isValidShipping(countryShipping: String?): Boolean {
        // Falls back to the current checkout shipping country when none is passed in. A null
        // country fails the "US" check.
        val shippingCountry =  countryShipping ?: CheckoutRepository.shippingAddressLiveData.value?.country

        // Get Cart items
        CartRepository.productsLiveData.value?.forEach {
            // One cart product carrying the restricted tag is enough to reject shipping outside
            // the US.
            it.product.tags.forEach  {  tag ->
                // Check Restricted shipping
                if(tag == "Ship Area_USA POLISH" && shippingCountry != "US"){
                    return false
                }
            }
        }

        // If there is no restricted items, shipping is valid
        return true
    }
}
