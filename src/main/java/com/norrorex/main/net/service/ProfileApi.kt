/*
 * Retrofit endpoint that PUTs a CustomerRequest as JSON to v1/patients and ignores the response
 * body, keeping only the status and headers.
 */
package com.norrorex.main.net.service

import com.norrorex.main.data.newcustomer.CustomerRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

interface ProfileApi {

    @Headers("Content-Type: application/json")
    @PUT("v1/patients")
    suspend fun putProfileData(@Body profileData: CustomerRequest): Response<Void>
}
