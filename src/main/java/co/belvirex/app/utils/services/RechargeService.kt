/*
 * Declares the Recharge calls for customers, charges, subscriptions and addresses. Each method
 * only builds a Retrofit Call, which does nothing until it is enqueued, as runCall and runService
 * do, or executed. Every path is relative, so the base url it is created with must end in a slash,
 * which Retrofit enforces.
 */
package co.belvirex.app.utils.services

import co.belvirex.app.models.recharge.ChargesAndSubscriptions
import co.belvirex.app.models.recharge.RechargeAuthResponse
import co.belvirex.app.models.recharge.requests.UpdateAddressRequest
import co.belvirex.app.models.recharge.requests.UpdateChargeRequest
import co.belvirex.app.models.recharge.requests.UpdateSubscriptionRequest
import co.belvirex.app.models.recharge.responses.AddressResponse
import co.belvirex.app.models.recharge.responses.AddressesResponse
import co.belvirex.app.models.recharge.responses.ChargeResponse
import co.belvirex.app.models.recharge.responses.SubscriptionResponse
import co.belvirex.app.models.responses.GenericResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The Recharge cloud functions of the Parse server; the customer is named by the Authorization
 * header.
 */
interface RechargeService {

    /**
     * Answers with RechargeAuthResponse itself, while every other call here wraps its result in
     * GenericResponse.
     */
    @POST("functions/integrations_recharge_fetchCustomer")
    fun fetchCustomer(): Call<RechargeAuthResponse>

    /**
     * Gives a list of ChargesAndSubscriptions, whereas fetchChargesByUser gives a single one.
     */
    @POST("functions/integrations_recharge_fetchChargesAndSubscriptions")
    fun fetchChargesAndSubscriptions(): Call<GenericResponse<List<ChargesAndSubscriptions>>>

    @POST("functions/integrations_recharge_fetchAddresses")
    fun fetchAddresses(): Call<GenericResponse<AddressesResponse>>

    /**
     * This and the next three calls send the same UpdateSubscriptionRequest body, so which of the
     * four changes is made depends only on the path called.
     */
    @POST("functions/integrations_recharge_updateSubscription")
    fun updateSubscription(@Body request: UpdateSubscriptionRequest): Call<GenericResponse<SubscriptionResponse>>

    @POST("functions/integrations_recharge_updateSubscriptionAddress")
    fun updateSubscriptionAddress(@Body request: UpdateSubscriptionRequest): Call<GenericResponse<SubscriptionResponse>>

    @POST("functions/integrations_recharge_activateSubscription")
    fun activateSubscription(@Body request: UpdateSubscriptionRequest): Call<GenericResponse<SubscriptionResponse>>

    @POST("functions/integrations_recharge_deactivateSubscription")
    fun deactivateSubscription(@Body request: UpdateSubscriptionRequest): Call<GenericResponse<SubscriptionResponse>>

    /**
     * Skip and unskip share UpdateChargeRequest; the path alone picks the action.
     */
    @POST("functions/integrations_recharge_skipCharge")
    fun skipCharge(@Body request: UpdateChargeRequest): Call<GenericResponse<ChargeResponse>>

    @POST("functions/integrations_recharge_unskipCharge")
    fun unskipCharge(@Body request: UpdateChargeRequest): Call<GenericResponse<ChargeResponse>>

    @POST("functions/integrations_recharge_fetchChargesByUser")
    fun fetchChargesByUser(): Call<GenericResponse<ChargesAndSubscriptions>>

    /**
     * Update and create take the same UpdateAddressRequest body; the path decides which one
     * happens.
     */
    @POST("functions/integrations_recharge_updateAddress")
    fun updateAddress(@Body request: UpdateAddressRequest): Call<GenericResponse<AddressResponse>>

    @POST("functions/integrations_recharge_createAddress")
    fun createAddress(@Body request: UpdateAddressRequest): Call<GenericResponse<AddressResponse>>
}
