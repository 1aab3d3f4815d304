package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.utils.extensions.shopify.getMessageRes
import co.belvirex.app.utils.helpers.safeLet
import co.belvirex.app.utils.pokos.UserException

import com.shopify.buy3.Storefront

import org.joda.time.DateTime

internal class AuthenticateUserMutationHandler(
    private val success: ((String, DateTime) -> Unit),
    private val failure: ((Exception) -> Unit)
) : (Storefront.Mutation) -> Unit {
    /**
     * Success needs both the token and its expiry; if either is missing, the mutation counts as a
     * failed login.
     */
    override fun invoke(it: Storefront.Mutation) {
        // Get customer access token field
        val customerAccessToken = it.customerAccessTokenCreate?.customerAccessToken?.accessToken

        // Try to get token expired field (if null we are going to report a failure)
        val customerAccessTokenExpiredAt =
            it.customerAccessTokenCreate?.customerAccessToken?.expiresAt

        // Check if both fields are not null before returning success, if any is null, it will fall into failure
        safeLet(
            customerAccessToken,
            customerAccessTokenExpiredAt,
            success
        ) ?: run {
            // Define exception depending if we have an user error
            val exception: Exception = it.customerAccessTokenCreate
                ?.customerUserErrors
                ?.firstOrNull()
                ?.let { userError ->
                    UserException(messageRes = userError.getMessageRes())
                } ?: run {
                Exception()
            }

            // Notify about a failed login
            failure(exception)
        }
    }
}
