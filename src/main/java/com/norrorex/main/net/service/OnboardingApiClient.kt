/*
 * Builds a Retrofit OnboardingApi on the given OkHttpClient with Gson conversion, and unwraps the
 * server's reply into the Onboarding it holds, or null when the call fails.
 */
package com.norrorex.main.net.service

import com.norrorex.main.data.Constants
import com.norrorex.main.data.Onboarding
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OnboardingApiClient(okHttpClient: OkHttpClient) {

    private val service = Retrofit.Builder()
        .baseUrl(Constants.NORROREX_API_BASE)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(OnboardingApi::class.java)

    suspend fun putOnboardingData(data: Onboarding): Onboarding? {
        return try {
            val response = service.putOnboardingData(data)
            val body = response.body()
            // Both a 2xx status and a parsed body are needed, and only the body's data field is
            // returned, so a successful reply with no body gives null just as an exception does.
            if (response.isSuccessful && body != null) body.data else null
        } catch (t: Throwable) {
            null
        }
    }
}
