/*
 * Lists prescriptions and downloads one by uuid, through Retrofit Calls that are sent only when
 * executed or enqueued.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.GetPrescriptionsResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface PrescriptionsApi {

    @Headers(value = ["Authorization: true"])
    @GET("v1/prescriptions")
    fun getPrescriptions(): Call<GetPrescriptionsResponse>

    @Headers(value = ["Authorization: true"])
    @GET("v1/prescriptions/{uuid}/download")
    fun downloadPrescription(@Path("uuid") uuid: String): Call<ResponseBody>

}
