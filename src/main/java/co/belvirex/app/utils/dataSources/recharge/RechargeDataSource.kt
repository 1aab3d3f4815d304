/*
 * Talks to the Recharge subscription backend on behalf of the app. Product listing goes through a
 * Parse Cloud function, and every other operation builds a Retrofit service that points at the
 * configured Parse server. Each service call is passed to runCall with a success and a failure
 * lambda, and the result is wrapped in a CancellableCallAdapter that goes back to the caller.
 * Successful responses are unwrapped from GenericResponse, and a missing result field is reported
 * as a UserException with the generic parse error string. The only state is two index constants;
 * the auth token is passed in on every call and never stored.
 */
package co.belvirex.app.utils.dataSources.recharge

import android.util.Log
import co.belvirex.app.R
import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.models.recharge.Charge
import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.RechargeAuthResponse
import co.belvirex.app.models.recharge.RechargeProduct
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.models.recharge.requests.SubscriptionRequest
import co.belvirex.app.models.recharge.requests.UpdateAddressRequest
import co.belvirex.app.models.recharge.requests.UpdateChargeRequest
import co.belvirex.app.models.recharge.requests.UpdateSubscriptionRequest
import co.belvirex.app.models.recharge.responses.AddressResponse
import co.belvirex.app.models.recharge.responses.AddressesResponse
import co.belvirex.app.models.recharge.responses.ChargeResponse
import co.belvirex.app.models.recharge.responses.SubscriptionResponse
import co.belvirex.app.models.responses.GenericResponse
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCallAdapter
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.helpers.RetrofitHelper
import co.belvirex.app.utils.helpers.runCall
import co.belvirex.app.utils.pokos.UserException
import co.belvirex.app.utils.services.RechargeService
import com.parse.FunctionCallback
import com.parse.ParseCloud

/**
 * Stateless singleton: each method builds its own service from the token it is given, so calls do
 * not depend on each other or on call order.
 */
object RechargeDataSource : RechargeDataSourceInterface {

    // Positions of the charges and subscriptions entries in the combined response
    private const val CHARGES = 0
    /**
     * For example, a result list of [chargesEntry, subscriptionsEntry] gives charges from index 0
     * and subscriptions from index 1.
     */
    private const val SUBSCRIPTIONS = 1

    /**
     * Runs the Parse Cloud function in the background with the app id as its only parameter. The
     * callback fires only when there is no error and the product list is non-null; on an error or
     * a null list, no callback is called at all.
     */
    override fun fetchRechargeProducts(success: (List<RechargeProduct>) -> Unit) {
        val params = mapOf("appId" to ConfigDataSource.getAppId())

        // This catch covers only exceptions thrown while starting the background call, not errors
        // delivered later to the FunctionCallback.
        try {
            ParseCloud.callFunctionInBackground(
                "integrations_recharge_getProducts",
                params,
                FunctionCallback<List<RechargeProduct>> { products, e ->
                    if (e == null && products != null) {
                        success(products)
                    }
                }
            )
        } catch (e: Exception) {
            Log.e("fetchRechargeProducts", e.message)
        }
    }

    /**
     * Asks the backend for the customer and passes its authToken field to success. A response with
     * a null token goes to failure with the generic parse error, and a transport error goes to
     * failure with that error's localized message.
     */
    override fun fetchCustomer(
        authToken: String,
        success: ((String) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<RechargeAuthResponse> {

        // The adapter wraps whatever runCall returns for this request, so the caller gets a handle
        // typed by the raw response model rather than by the String handed to success.
        return CancellableCallAdapter(
            buildService(authToken)
                .fetchCustomer()
                .runCall(
                    success = {
                        val token = it.authToken
                        if (token != null) {
                            success?.invoke(token)
                        } else {
                            failure?.invoke(UserException(messageRes = R.string.parse_error_message))
                        }
                    },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Merges a list-shaped result into one ChargesAndSubscriptions object. Charges are read from
     * the entry at CHARGES and subscriptions from the entry at SUBSCRIPTIONS.
     */
    override fun fetchChargesAndSubscriptions(
        authToken: String,
        success: ((ChargesAndSubscriptions) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<List<ChargesAndSubscriptions>>> {

        // getOrNull with an empty-list fallback means a short list does not throw. A one-entry
        // result gives that entry's charges and no subscriptions. An empty list gives empty
        // charges and empty subscriptions, and only a null result routes to failure.
        return CancellableCallAdapter(
            buildService(authToken)
                .fetchChargesAndSubscriptions()
                .runCall(
                    success = {
                        it.result?.let { resultList ->
                            success?.invoke(
                                ChargesAndSubscriptions(
                                    charges = resultList.getOrNull(CHARGES)?.charges ?: listOf(),
                                    subscriptions = resultList.getOrNull(SUBSCRIPTIONS)?.subscriptions
                                        ?: listOf()
                                )
                            )
                        } ?: failure?.invoke(UserException(messageRes = R.string.parse_error_message))
                    },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Passes on the addresses list from the result. A null result or null addresses list routes to
     * failure with the generic parse error message.
     */
    override fun fetchAddresses(
        authToken: String,
        success: ((List<CheckoutAddress>) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<AddressesResponse>> {

        return CancellableCallAdapter(
            buildService(authToken)
                .fetchAddresses()
                .runCall(
                    success = {
                        it.result?.addresses?.let { addresses ->
                            success?.invoke(addresses)
                        } ?: failure?.invoke(UserException(messageRes = R.string.parse_error_message))
                    },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Only order interval frequency, order interval unit, charge interval frequency and quantity
     * are copied into the request. No other field of the given Subscription is sent, so changes to
     * those fields are not sent.
     */
    override fun updateSubscription(
        authToken: String,
        subscription: Subscription,
        success: ((Subscription) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<SubscriptionResponse>> {


        // The subscription id goes in the outer request and the changed fields in the nested
        // SubscriptionRequest. The updated subscription returned by the server is handled by
        // onUpdateSubscriptionSuccess.
        return CancellableCallAdapter(
            buildService(authToken)
                .updateSubscription(
                    UpdateSubscriptionRequest(
                        subscriptionId = subscription.id,
                        subscription = SubscriptionRequest(
                            orderIntervalFrequency = subscription.orderIntervalFrequency,
                            orderIntervalUnit = subscription.orderIntervalUnit,
                            chargeIntervalFrequency = subscription.chargeIntervalFrequency,
                            quantity = subscription.quantity
                        )
                    )
                )
                .runCall(
                    success = { onUpdateSubscriptionSuccess(it, success, failure) },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Moves a subscription to another address by sending only addressId inside the nested
     * SubscriptionRequest, with the subscription id outside it.
     */
    override fun updateSubscriptionAddress(
        authToken: String,
        addressId: Int,
        subscriptionId: Int,
        success: ((Subscription) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<SubscriptionResponse>> {

        return CancellableCallAdapter(
            buildService(authToken)
                .updateSubscriptionAddress(
                    UpdateSubscriptionRequest(
                        subscriptionId = subscriptionId,
                        subscription = SubscriptionRequest(
                            addressId = addressId
                        )
                    )
                )
                .runCall(
                    success = { onUpdateSubscriptionSuccess(it, success, failure) },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Sends only the subscription id, with no nested subscription argument, and gets back the
     * updated subscription through the shared success handler.
     */
    override fun activateSubscription(
        authToken: String,
        subscriptionId: Int,
        success: ((Subscription) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<SubscriptionResponse>> {

        return CancellableCallAdapter(
            buildService(authToken)
                .activateSubscription(
                    UpdateSubscriptionRequest(
                        subscriptionId = subscriptionId
                    )
                )
                .runCall(
                    success = { onUpdateSubscriptionSuccess(it, success, failure) },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Every deactivation is sent with the fixed cancellation reason "other"; callers cannot give
     * their own reason.
     */
    override fun deactivateSubscription(
        authToken: String,
        subscriptionId: Int,
        success: ((Subscription) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<SubscriptionResponse>> {

        return CancellableCallAdapter(
            buildService(authToken)
                .deactivateSubscription(
                    UpdateSubscriptionRequest(
                        subscriptionId = subscriptionId,
                        subscription = SubscriptionRequest(
                            cancellationReason = "other"
                        )
                    )
                )
                .runCall(
                    success = { onUpdateSubscriptionSuccess(it, success, failure) },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Skips one charge, named by both chargeId and subscriptionId. The charge returned by the
     * server is handed on by onUpdateChargeSuccess.
     */
    override fun skipCharge(
        authToken: String,
        chargeId: Int,
        subscriptionId: Int,
        success: ((Charge) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<ChargeResponse>> {

        return CancellableCallAdapter(
            buildService(authToken)
                .skipCharge(
                    UpdateChargeRequest(
                        chargeId = chargeId,
                        subscriptionId = subscriptionId
                    )
                )
                .runCall(
                    success = { onUpdateChargeSuccess(it, success, failure) },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Same request shape and response handling as skipCharge, only calling the unskip endpoint.
     */
    override fun unskipCharge(
        authToken: String,
        chargeId: Int,
        subscriptionId: Int,
        success: ((Charge) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<ChargeResponse>> {

        return CancellableCallAdapter(
            buildService(authToken)
                .unskipCharge(
                    UpdateChargeRequest(
                        chargeId = chargeId,
                        subscriptionId = subscriptionId
                    )
                )
                .runCall(
                    success = { onUpdateChargeSuccess(it, success, failure) },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Unlike fetchChargesAndSubscriptions, this expects a single ChargesAndSubscriptions object as
     * the result and passes on only its charges. A null result or null charges routes to failure.
     */
    override fun fetchChargesByUser(
        authToken: String,
        success: ((List<Charge>) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<ChargesAndSubscriptions>> {

        return CancellableCallAdapter(
            buildService(authToken)
                .fetchChargesByUser()
                .runCall(
                    success = {
                        it.result?.charges?.let { resultList ->
                            success?.invoke(resultList)
                        } ?: failure?.invoke(UserException(messageRes = R.string.parse_error_message))
                    },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Sends the whole address together with its id as addressId, and passes on the address
     * returned by the server rather than the one passed in.
     */
    override fun updateAddress(
        authToken: String,
        address: CheckoutAddress,
        success: ((CheckoutAddress) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<AddressResponse>> {

        return CancellableCallAdapter(
            buildService(authToken)
                .updateAddress(
                    UpdateAddressRequest(
                        addressId = address.id,
                        address = address
                    )
                )
                .runCall(
                    success = {
                        it.result?.address?.let { addr ->
                            success?.invoke(addr)
                        } ?: failure?.invoke(UserException(messageRes = R.string.parse_error_message))
                    },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Differs from updateAddress only in leaving addressId out of the request, so the server gets
     * an address with no target id.
     */
    override fun createAddress(
        authToken: String,
        address: CheckoutAddress,
        success: ((CheckoutAddress) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<AddressResponse>> {

        return CancellableCallAdapter(
            buildService(authToken)
                .createAddress(
                    UpdateAddressRequest(
                        address = address
                    )
                )
                .runCall(
                    success = {
                        it.result?.address?.let { addr ->
                            success?.invoke(addr)
                        } ?: failure?.invoke(UserException(messageRes = R.string.parse_error_message))
                    },
                    failure = {
                        failure?.invoke(UserException(it?.localizedMessage))
                    }
                )
        )
    }

    /**
     * Shared unwrapping for the four subscription-changing calls. It passes result.subscription to
     * success, and a null result or null subscription leads to failure with the generic parse
     * error message.
     */
    private fun onUpdateSubscriptionSuccess(
        response: GenericResponse<SubscriptionResponse>,
        success: ((Subscription) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ) {
        response.result?.subscription?.let {
            success?.invoke(it)
        } ?: failure?.invoke(UserException(messageRes = R.string.parse_error_message))
    }

    /**
     * Charge counterpart of onUpdateSubscriptionSuccess, used by skipCharge and unskipCharge to
     * unwrap result.charge the same way.
     */
    private fun onUpdateChargeSuccess(
        response: GenericResponse<ChargeResponse>,
        success: ((Charge) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ) {
        response.result?.charge?.let {
            success?.invoke(it)
        } ?: failure?.invoke(UserException(messageRes = R.string.parse_error_message))
    }

    /**
     * Creates a new Retrofit client and RechargeService on each call, with the Parse server from
     * ConfigDataSource as base and this token's headers. No instance is cached between requests.
     */
    private fun buildService(authToken: String): RechargeService {
        return RetrofitHelper.createClient(ConfigDataSource.getParseServer(), buildHeader(authToken))
            .create(RechargeService::class.java)
    }

    /**
     * The auth token is sent unchanged as the Authorization value with no prefix added. The Parse
     * application id is read from ConfigDataSource each time a header list is built.
     */
    private fun buildHeader(authToken: String): List<Pair<String, String>> =
        listOf(
            "Authorization" to authToken,
            "X-Parse-Application-Id" to ConfigDataSource.getParseApplicationId(),
            "Content-Type" to "application/json"
        )
}
