/*
 * Lists reports and downloads one by uuid, each as a Retrofit Call that is sent only when executed
 * or enqueued.
 */
package com.norrorex.chat.data.network.api

import com.norrorex.chat.data.entities.GetReportsResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path

interface ReportsApi {

    @Headers(value = ["Authorization: true"])
    @GET("v1/reports")
    fun getReports(): Call<GetReportsResponse>

    @Headers(value = ["Authorization: true"])
    @GET("v1/reports/{uuid}/download")
    fun downloadReport(@Path("uuid") uuid: String): Call<ResponseBody>

}
