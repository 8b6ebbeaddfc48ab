/*
 * Declares the Retrofit endpoints to list, create, update and delete disease records. Each returns
 * a Call that is sent only when it is executed or enqueued.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.ExternalDisease
import com.norrorex.chat.data.entities.GetDiseasesResponse
import com.norrorex.chat.data.entities.PostDiseaseResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface DiseasesApi {

    @Headers(value = ["Authorization: true"])
    @GET("v1/customers/medical-history/diseases")
    fun getDiseases(): Call<GetDiseasesResponse>

    @Headers(value = ["Authorization: true"])
    @POST("v1/customers/medical-history/diseases")
    fun postDisease(@Body disease: ExternalDisease): Call<PostDiseaseResponse>

    /**
     * Create and update both answer with PostDiseaseResponse. Update puts the Long id in the path,
     * so 7 gives diseases/7.
     */
    @Headers(value = ["Authorization: true"])
    @PUT("v1/customers/medical-history/diseases/{id}")
    fun putDisease(@Path("id") id: Long, @Body disease: ExternalDisease): Call<PostDiseaseResponse>

    /**
     * Delete yields a raw ResponseBody that the caller should close.
     */
    @Headers(value = ["Authorization: true"])
    @DELETE("v1/customers/medical-history/diseases/{id}")
    fun deleteDisease(@Path("id") id: Long): Call<ResponseBody>

}
