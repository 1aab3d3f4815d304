/*
 * Sends card details to a card vault endpoint through the Shopify Buy SDK's CardClient and reports
 * the outcome through the optional callbacks. The SDK card object is built first. If that throws,
 * failure gets a UserException and an adapter wrapping null is returned. Otherwise the vault call
 * is enqueued with a CreditCardVaultCallback built from both callbacks, and then wrapped so the
 * caller can cancel it.
 */
package co.belvirex.app.utils.dataSources.shopify.creditcard

import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCreditCardCallAdapter
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableRequest
import co.belvirex.app.utils.pokos.CreditCard
import co.belvirex.app.utils.pokos.UserException

import com.shopify.buy3.CardClient

object CreditCardDataSource : CreditCardDataSourceInterface {
    private const val VAULT_SERVER_URL = "https://elb.deposit.shopifycs.com/sessions"

    override fun vaultCreditCard(
        creditCard: CreditCard,
        success: ((String) -> Unit)?,
        failure: ((Exception) -> Unit)?
    ): CancellableRequest {

        val shopifyCreditCard = try {
            // Null first or last names become empty strings, and the expiry month and year are
            // passed as their string forms.
            com.shopify.buy3.CreditCard(
                creditCard.cardNumber,
                creditCard.firstName.orEmpty(),
                creditCard.lastName.orEmpty(),
                creditCard.expiryMonth.toString(),
                creditCard.expiryYear.toString(),
                creditCard.cvv
            )
        } catch(e: Exception) {
            failure?.invoke(UserException(e.message))

            return CancellableCreditCardCallAdapter(null)
        }

        val client = CardClient()

        // Vault card
        val call = client.vault(
            shopifyCreditCard,
            VAULT_SERVER_URL
        )

        // Set callback
        call.enqueue(CreditCardVaultCallback(success, failure))

        return CancellableCreditCardCallAdapter(call)
    }
}
