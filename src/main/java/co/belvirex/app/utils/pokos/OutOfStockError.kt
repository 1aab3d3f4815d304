/*
 * User-facing exception that carries a list of cart items alongside its message.
 */
package co.belvirex.app.utils.pokos

import co.belvirex.app.models.cart.CartItem

class OutOfStockError(
    val products: List<CartItem>,
    override val message: String
) : UserException(message)
