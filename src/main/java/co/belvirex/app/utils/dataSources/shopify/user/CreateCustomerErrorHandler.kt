/*
 * Function object that turns a GraphError's localized message into a UserException passed to
 * failure.
 */
package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.utils.pokos.UserException

import com.shopify.buy3.GraphError

internal class CreateCustomerErrorHandler(
    private val failure: ((Exception) -> Unit)
) : (GraphError) -> Unit {
    override fun invoke(it: GraphError) {
        failure(UserException(it.localizedMessage))
    }
}
