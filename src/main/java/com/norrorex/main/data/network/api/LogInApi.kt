/*
 * Declares one authorized Retrofit call that fetches the available countries as a plain string
 * list.
 */
package com.norrorex.main.data.network.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Headers

interface LogInApi {
    @Headers("Authorization: true")
    @GET("v2/available-countries")
    fun getAvailableCountries(): Call<List<String>>
}
