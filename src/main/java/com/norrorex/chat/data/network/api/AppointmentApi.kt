/*
 * Declares the Retrofit endpoints to list and fetch appointments and to accept, pay, decline or
 * dismiss one. Every method returns an unsent Call that the caller executes or enqueues.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.AppointmentData
import com.norrorex.chat.data.entities.AppointmentsData
import com.norrorex.chat.data.entities.PayRequest
import com.norrorex.chat.data.entities.PayVerificationData
import com.norrorex.chat.data.entities.TransactionRequest
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface AppointmentApi {

    @Headers(value = ["Authorization: true"])
    @GET("v1/appointments")
    fun getAppointments(): Call<AppointmentsData>

    /**
     * Retrofit rejects a null appointmentId when it builds the request, so callers must supply one
     * even though the type is nullable.
     */
    @GET("v1/appointments/{appointment_id}")
    @Headers(value = ["Authorization: true"])
    fun getAppointment(@Path("appointment_id") appointmentId: String?): Call<AppointmentData>

    /**
     * Accept sends a TransactionRequest body and returns a raw ResponseBody, which the caller
     * should close.
     */
    @Headers(value = ["Authorization: true"])
    @PUT("v1/appointments/{appointment_id}/accept")
    fun acceptAppointment(
        @Path("appointment_id") appointmentId: String,
        @Body data: TransactionRequest
    ): Call<ResponseBody>

    @Headers(value = ["Authorization: true"])
    @PUT("v1/appointments/{appointment_id}/pay")
    fun payAppointment(
        @Path("appointment_id") appointmentId: String?, @Body data: PayRequest?
    ): Call<PayVerificationData>

    @Headers(value = ["Authorization: true"])
    @PUT("v1/appointments/{appointment_id}/decline")
    fun declineAppointment(@Path("appointment_id") appointmentId: String): Call<ResponseBody>

    @Headers(value = ["Authorization: true"])
    @PUT("v1/appointments/{appointment_id}/dismiss")
    fun dismiss(@Path("appointment_id") appointmentId: String?): Call<ResponseBody>
}
