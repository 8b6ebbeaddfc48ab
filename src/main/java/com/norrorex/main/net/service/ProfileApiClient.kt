/*
 * Builds a Retrofit ProfileApi service on the supplied OkHttpClient with Gson conversion. It
 * exposes one suspend call that turns the HTTP outcome into a nullable flag instead of letting
 * errors propagate.
 */
package com.norrorex.main.net.service

import com.norrorex.main.data.newcustomer.CustomerRequest

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

private const val TAG = "ProfileChatApi"

class ProfileApiClient(okHttpClient: OkHttpClient) {

    /**
     * Because the base URL ends in a slash, the relative path v1/patients resolves under its
     * profile/ segment.
     */
    private val service = Retrofit
        .Builder()
        .baseUrl("https://chat.app-backend.example/profile/")
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ProfileApi::class.java)

    // Returns true on a successful response, null on an unsuccessful response or any error.
    suspend fun putProfileData(
        data: CustomerRequest
    ): Boolean? {
        return try {
            val response = service.putProfileData(data)
            if (response.isSuccessful) {
                true
            } else {
                null
            }
        } catch (t: Throwable) {
            null
        }
    }
}
