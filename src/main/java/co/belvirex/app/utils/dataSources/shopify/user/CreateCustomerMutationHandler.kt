package co.belvirex.app.utils.dataSources.shopify.user

import co.belvirex.app.utils.extensions.shopify.getFirstUserError
import co.belvirex.app.utils.pokos.UserException

import com.shopify.buy3.Storefront

internal class CreateCustomerMutationHandler(
    private val success: ((Storefront.Customer) -> Unit),
    private val failure: ((Exception) -> Unit)
) : (Storefront.Mutation) -> Unit {
    /**
     * A non-null customer wins, even if user errors are also present in the same response.
     */
    override fun invoke(it: Storefront.Mutation) {
        // Get the response data customer and (if there is any) user errors
        val createCustomerResponse = it.customerCreate
        val customer = createCustomerResponse?.customer
        val customerUserErrors = createCustomerResponse?.customerUserErrors

        // If customer is not null we can notify success
        if (customer != null) {
            success(customer)
            return
        }

        // Try Create exception based on user error
        val exception: Exception = customerUserErrors
            ?.let(::getFirstUserError)
            ?.let { error -> UserException(message = error) }
            ?: run {
                Exception()
            }

        // Notify failure, this point will be reached if customer is null
        failure(exception)
    }
}
