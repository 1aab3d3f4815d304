/*
 * Every call except the product fetch takes the customer's auth token, reports through nullable
 * success and failure callbacks, and returns an adapter that cancels the underlying Retrofit call.
 * The return type names the reply envelope, while success receives the model inside it.
 */
package co.belvirex.app.utils.dataSources.recharge

import co.belvirex.app.models.checkout.CheckoutAddress
import co.belvirex.app.models.recharge.Charge
import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.RechargeAuthResponse
import co.belvirex.app.models.recharge.RechargeProduct
import co.belvirex.app.models.recharge.Subscription
import co.belvirex.app.models.recharge.responses.AddressResponse
import co.belvirex.app.models.recharge.responses.AddressesResponse
import co.belvirex.app.models.recharge.responses.ChargeResponse
import co.belvirex.app.models.recharge.responses.SubscriptionResponse
import co.belvirex.app.models.responses.GenericResponse
import co.belvirex.app.utils.adapterPatterns.cancellableRequest.CancellableCallAdapter

/**
 * The Recharge calls: products from Parse, the rest through the Parse server's cloud functions
 * for the customer named by the auth token.
 */
interface RechargeDataSourceInterface {

    /**
     * Takes no token and no failure callback; the list holds RechargeProduct objects as Parse
     * keeps them.
     */
    fun fetchRechargeProducts(success: (List<RechargeProduct>) -> Unit)

    /**
     * Success gets a String, the Recharge token carried by RechargeAuthResponse.
     */
    fun fetchCustomer(
        authToken: String,
        success: ((String) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<RechargeAuthResponse>

    /**
     * The reply's result is a list, while success receives a single ChargesAndSubscriptions.
     */
    fun fetchChargesAndSubscriptions(
        authToken: String,
        success: ((ChargesAndSubscriptions) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<List<ChargesAndSubscriptions>>>

    /**
     * Success receives the customer's addresses as CheckoutAddress objects.
     */
    fun fetchAddresses(
        authToken: String,
        success: ((List<CheckoutAddress>) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<AddressesResponse>>

    /**
     * Sends the changes of the given subscription; success gets the subscription as the server
     * returns it.
     */
    fun updateSubscription(
        authToken: String,
        subscription: Subscription,
        success: ((Subscription) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<SubscriptionResponse>>

    /**
     * Moves a subscription to another address, using the two ids.
     */
    fun updateSubscriptionAddress(
        authToken: String,
        addressId: Int,
        subscriptionId: Int,
        success: ((Subscription) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<SubscriptionResponse>>

    /**
     * Names the subscription only by id; success receives the subscription from the reply.
     */
    fun activateSubscription(
        authToken: String,
        subscriptionId: Int,
        success: ((Subscription) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<SubscriptionResponse>>

    /**
     * The counterpart of activateSubscription, with the same arguments and callbacks.
     */
    fun deactivateSubscription(
        authToken: String,
        subscriptionId: Int,
        success: ((Subscription) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<SubscriptionResponse>>

    /**
     * Needs both the charge id and its subscription id; success receives the charge.
     */
    fun skipCharge(
        authToken: String,
        chargeId: Int,
        subscriptionId: Int,
        success: ((Charge) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<ChargeResponse>>

    /**
     * The reverse of skipCharge, with the same arguments.
     */
    fun unskipCharge(
        authToken: String,
        chargeId: Int,
        subscriptionId: Int,
        success: ((Charge) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<ChargeResponse>>

    /**
     * Unlike fetchChargesAndSubscriptions, the reply holds one ChargesAndSubscriptions, while
     * success receives a list of charges.
     */
    fun fetchChargesByUser(
        authToken: String,
        success: ((List<Charge>) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<ChargesAndSubscriptions>>

    /**
     * Changes an existing address; success receives the address the server returns.
     */
    fun updateAddress(
        authToken: String,
        address: CheckoutAddress,
        success: ((CheckoutAddress) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<AddressResponse>>

    /**
     * Adds a new address for the customer, with the same callbacks and return type as
     * updateAddress.
     */
    fun createAddress(
        authToken: String,
        address: CheckoutAddress,
        success: ((CheckoutAddress) -> Unit)?,
        failure: ((Throwable) -> Unit)?
    ): CancellableCallAdapter<GenericResponse<AddressResponse>>
}
