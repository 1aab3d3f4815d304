package co.belvirex.app.utils.dataSources.shopify.creditcard

import co.belvirex.app.utils.pokos.UserException

import com.shopify.buy3.CardVaultResult

/**
 * Used as the vault's callback. Either callback may be null, and then that outcome is dropped
 * without notice.
 */
internal class CreditCardVaultCallback(
    private val success: ((String) -> Unit)?,
    private val failure: ((Exception) -> Unit)?
) : (CardVaultResult) -> Unit {
    /**
     * The session token goes to success; a vault failure reaches failure as a UserException with
     * the failure's message.
     */
    override fun invoke(result: CardVaultResult) {
        when (result) {
            is CardVaultResult.Success -> success?.invoke(result.token)
            is CardVaultResult.Failure -> failure?.invoke(UserException(result.exception.message))
        }
    }
}
