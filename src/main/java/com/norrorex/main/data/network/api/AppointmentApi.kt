/*
 * Declares Retrofit calls to list, read, pay, accept, decline and dismiss appointments. Every
 * endpoint carries the Authorization marker that the OkHttp interceptor replaces with the stored
 * token. Each method returns a Call, which the caller must execute or enqueue.
 */
package com.norrorex.main.data.network.api

import com.norrorex.main.data.entities.AppointmentData
import com.norrorex.main.data.entities.AppointmentsData
import com.norrorex.main.data.entities.PayRequest
import com.norrorex.main.data.entities.PayVerificationData
import com.norrorex.main.data.entities.TransactionRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface AppointmentApi {
	@Headers("Authorization: true")
	@GET("v1/appointments")
	fun getAppointments(): Call<AppointmentsData>

	@Headers("Authorization: true")
	@GET("v1/appointments/{appointment_id}")
	fun getAppointment(@Path("appointment_id") id: String): Call<AppointmentData>

	@Headers("Authorization: true")
	@PUT("v1/appointments/{appointment_id}/pay")
	fun payAppointment(
		@Path("appointment_id") id: String,
		@Body transaction: PayRequest
	): Call<PayVerificationData>

	/**
	 * Accept sends a TransactionRequest body, while decline and dismiss send only the id. All
	 * three return the raw ResponseBody.
	 */
	@Headers("Authorization: true")
	@PUT("v1/appointments/{appointment_id}/accept")
	fun acceptAppointment(
		@Path("appointment_id") id: String,
		@Body transaction: TransactionRequest
	): Call<ResponseBody>

	@Headers("Authorization: true")
	@PUT("v1/appointments/{appointment_id}/decline")
	fun declineAppointment(
		@Path("appointment_id") id: String
	): Call<ResponseBody>

	@Headers("Authorization: true")
	@PUT("v1/appointments/{appointment_id}/dismiss")
	fun dismiss(
		@Path("appointment_id") id: String
	): Call<ResponseBody>
}
