/*
 * Declares the Retrofit endpoints to list, create, update and delete the customer's allergy
 * records. Each method only builds a Call, which the caller must execute or enqueue to send the
 * request.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.ExternalAllergy
import com.norrorex.chat.data.entities.GetAllergiesResponse
import com.norrorex.chat.data.entities.PostAllergyResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AllergiesApi {

    @Headers(value = ["Authorization: true"])
    @GET("v1/customers/medical-history/allergies")
    fun getAllergies(): Call<GetAllergiesResponse>

    @Headers(value = ["Authorization: true"])
    @POST("v1/customers/medical-history/allergies")
    fun postAllergy(@Body allergy: ExternalAllergy): Call<PostAllergyResponse>

    /**
     * The Long id goes into the path in decimal, so 42 requests allergies/42, and the allergy is
     * serialized as the body.
     */
    @Headers(value = ["Authorization: true"])
    @PUT("v1/customers/medical-history/allergies/{id}")
    fun putAllergy(@Path("id") id: Long, @Body allergy: ExternalAllergy): Call<PostAllergyResponse>

    /**
     * The caller should close the raw ResponseBody.
     */
    @Headers(value = ["Authorization: true"])
    @DELETE("v1/customers/medical-history/allergies/{id}")
    fun deleteAllergy(@Path("id") id: Long): Call<ResponseBody>

}
