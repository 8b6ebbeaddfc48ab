/*
 * Declares the Retrofit endpoints to list, add, update and remove the customer's medication
 * records. Each method returns a Call that is sent only when the caller executes or enqueues it.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.ExternalMedication
import com.norrorex.chat.data.entities.GetMedicationsResponse
import com.norrorex.chat.data.entities.PostMedicationResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface MedicationsApi {

    @Headers(value = ["Authorization: true"])
    @GET("v1/customers/medical-history/medications")
    fun getMedications(): Call<GetMedicationsResponse>

    @Headers(value = ["Authorization: true"])
    @POST("v1/customers/medical-history/medications")
    fun postMedication(@Body medication: ExternalMedication): Call<PostMedicationResponse>

    /**
     * The id fills the path segment, so 15 gives medications/15, and the medication becomes the
     * request body.
     */
    @Headers(value = ["Authorization: true"])
    @PUT("v1/customers/medical-history/medications/{id}")
    fun putMedication(@Path("id") id: Long, @Body medication: ExternalMedication): Call<PostMedicationResponse>

    /**
     * Delete returns a raw ResponseBody that the caller should close.
     */
    @Headers(value = ["Authorization: true"])
    @DELETE("v1/customers/medical-history/medications/{id}")
    fun deleteMedication(@Path("id") id: Long): Call<ResponseBody>

}
