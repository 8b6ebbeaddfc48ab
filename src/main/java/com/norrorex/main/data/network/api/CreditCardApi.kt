/*
 * Declares Retrofit calls for registering a payment card in steps and for listing saved cards.
 * startRegister opens a registration, and webRegister posts the card details form-encoded to an
 * absolute URL supplied at call time. finishRegister completes the registration by its id. Every
 * method returns a Call, which the caller must execute or enqueue.
 */
package com.norrorex.main.data.network.api

import com.norrorex.main.data.entities.CreditCardData
import com.norrorex.main.data.entities.FinishRegisterCreditCardRequest
import com.norrorex.main.data.entities.StartRegisterCreditCardData
import com.norrorex.main.data.entities.StartRegisterCreditCardRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface CreditCardApi {
	/**
	 * Here the caller passes the Authorization value as a parameter instead of using the marker
	 * header.
	 */
	@POST("v1/cards/register")
	fun startRegister(
		@Body request: StartRegisterCreditCardRequest,
		@Header("Authorization") token: String
	): Call<StartRegisterCreditCardData>

	@Headers("Authorization: true")
	@PUT("v1/cards/register/{cardRegistrationId}")
	fun finishRegister(
		@Path("cardRegistrationId") cardRegistrationId: String,
		@Body request: FinishRegisterCreditCardRequest
	): Call<ResponseBody>

	@FormUrlEncoded
	@POST
	fun webRegister(
		@Url url: String,
		@Field("accessKeyRef") accessKeyRef: String,
		@Field("data") data: String,
		@Field("cardNumber") cardNumber: String,
		@Field("cardExpirationDate") cardExpirationDate: String,
		@Field("cardCvx") cardCvx: String,
	): Call<ResponseBody>

	/**
	 * Cards are filtered by the currency query parameter, for example ?currency=EUR.
	 */
	@Headers("Authorization: true")
	@GET("v1/cards")
	fun getCreditCards(@Query("currency") currency: String): Call<CreditCardData>

}
