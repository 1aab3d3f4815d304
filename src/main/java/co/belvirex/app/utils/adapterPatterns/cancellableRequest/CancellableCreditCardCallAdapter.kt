package co.belvirex.app.utils.adapterPatterns.cancellableRequest

import com.shopify.buy3.CreditCardVaultCall

/**
 * The call is null when the card was rejected before anything was sent; cancel then does nothing.
 */
class CancellableCreditCardCallAdapter(private val call: CreditCardVaultCall?) : CancellableRequest {
    override fun cancel() {
        call?.cancel()
    }
}
