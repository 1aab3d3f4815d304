package co.belvirex.app.utils.repositories.cart

import androidx.lifecycle.MutableLiveData
import co.belvirex.app.models.cart.CartItem

/**
 * The cart held in memory for the running app.
 */
object CartRepository {
    /**
     * Starts as an empty list rather than unset, so observers get a value at once.
     */
    val productsLiveData = MutableLiveData<List<CartItem>>(listOf())

    /**
     * Empties the cart at once; call it on the main thread.
     */
    fun clear() {
        productsLiveData.value = listOf()
    }
}
