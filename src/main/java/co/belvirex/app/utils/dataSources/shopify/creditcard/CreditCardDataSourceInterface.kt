package co.belvirex.app.utils.dataSources.shopify.creditcard

import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest
import co.belvirex.app.utils.pokos.CreditCard

/**
 * Returns a handle at once, so the vaulting can be cancelled while it runs.
 */
interface CreditCardDataSourceInterface {
    /**
     * Vaults the card; success gets the vault session token, failure the reason.
     */
    fun vaultCreditCard(
        creditCard: CreditCard,
        success: ((String) -> Unit)?,
        failure: ((Exception) -> Unit)?
    ): CancellableRequest
}
