package co.belvirex.app.utils.repositories.checkout

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.checkout.CheckoutAddress

/**
 * The checkout in progress, held in memory for the running app.
 */
object CheckoutRepository {
    /**
     * Unset at start; observers are not called until an address or null is set.
     */
    val shippingAddressLiveData = MutableLiveData<CheckoutAddress?>()

    /**
     * Drops the shipping address at once; call it on the main thread.
     */
    fun clear() {
        shippingAddressLiveData.value = null
    }
}
