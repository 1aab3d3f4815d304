/*
 * Adapter invoked with a GraphError that wraps its localized message in a UserException for
 * failure.
 */
package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.utils.pokos.UserException

import com.shopify.buy3.GraphError

internal class AuthenticateUserErrorHandler(
    private val failure: ((Exception) -> Unit)
) : (GraphError) -> Unit {
    override fun invoke(it: GraphError) {
        failure(UserException(it.localizedMessage))
    }
}
