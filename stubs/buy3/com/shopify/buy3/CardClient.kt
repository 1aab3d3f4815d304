// Stand-in for Shopify's Mobile Buy SDK (com.shopify.buy3): the credit card and the card vault, a
// payment service here played without network; it vaults any unexpired card it accepted.
package com.shopify.buy3

import org.joda.time.LocalDate

/**
 * Checks the card on construction and throws IllegalArgumentException for one it cannot use; names
 * may be blank.
 */
class CreditCard(
    val number: String,
    firstName: String,
    lastName: String,
    val expireMonth: String,
    val expireYear: String,
    verificationCode: String
) {
    init {
        require(number.length in 12..19 && number.all { it.isDigit() } && passesLuhn(number)) { "Invalid card number" }
        require(expireMonth.toIntOrNull() in 1..12) { "Invalid expiry month" }
        require(expireYear.length == 4 && expireYear.all { it.isDigit() }) { "Invalid expiry year" }
        require(verificationCode.length in 3..4 && verificationCode.all { it.isDigit() }) { "Invalid security code" }
    }

    private fun passesLuhn(digits: String): Boolean = digits.reversed().mapIndexed { index, c ->
        val digit = c - '0'
        if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum() % 10 == 0
}

sealed class CardVaultResult {
    class Success(val token: String) : CardVaultResult()
    class Failure(val exception: Exception) : CardVaultResult()
}

class CreditCardVaultCall internal constructor(work: () -> CardVaultResult) : MainLooperCall<CardVaultResult>(work)

class CardClient {
    /**
     * An expired card fails; any other gets the session token "vault-session-" + its last four
     * digits.
     */
    fun vault(creditCard: CreditCard, vaultServerUrl: String) = CreditCardVaultCall {
        val today = LocalDate.now()
        val year = creditCard.expireYear.toInt()
        val month = creditCard.expireMonth.toInt()
        when {
            vaultServerUrl.isBlank() -> CardVaultResult.Failure(IllegalArgumentException("No vault server"))
            year < today.year || (year == today.year && month < today.monthOfYear) ->
                CardVaultResult.Failure(Exception("Card expired"))
            else -> CardVaultResult.Success("vault-session-" + creditCard.number.takeLast(4))
        }
    }
}
