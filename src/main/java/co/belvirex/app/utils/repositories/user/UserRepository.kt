package co.belvirex.app.utils.repositories.user

import androidx.lifecycle.MutableLiveData

import com.shopify.buy3.Storefront

/**
 * The signed-in customer, held in memory for the running app; null when nobody is signed in.
 */
object UserRepository {
    /**
     * Unset at start; observers are not called until a customer or null is set.
     */
    val customerLiveData = MutableLiveData<Storefront.Customer?>()

    /**
     * Signs the customer out of memory at once; call it on the main thread.
     */
    fun clear() {
        customerLiveData.value = null
    }
}
