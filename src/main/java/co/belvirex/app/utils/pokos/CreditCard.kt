/*
 * Mutable holder for one card's number, expiry, CVV and optional holder name and image, with
 * display helpers.
 */
package co.belvirex.app.utils.pokos

class CreditCard(
    var expiryMonth: Int,
    var expiryYear: Int,
    var cvv: String,
    var cardNumber: String,
    var firstName: String? = null,
    var lastName: String? = null,
    var cardImage: Int? = null
) {
    fun getLastFourDigits(): String {
        // Numbers of four characters or fewer come back whole.
        return if (cardNumber.length > 4) cardNumber.substring(cardNumber.length - 4) else cardNumber
    }

    fun getExpiryDate(): String? {
        // Month 7 with year 2045 gives "07/45"; any thrown exception yields null.
        return try {
            "%02d".format(expiryMonth) + "/" + expiryYear.toString().takeLast(2)
        } catch (e: Exception) {
            null
        }
    }
}
