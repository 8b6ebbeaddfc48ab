/*
 * Declares the Retrofit endpoint that PUTs Onboarding data to v2/profile and returns the
 * OnboardingResponse wrapper parsed from the JSON reply.
 */
package com.norrorex.main.net.service

import com.norrorex.main.data.Onboarding
import com.norrorex.main.data.OnboardingResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.PUT

interface OnboardingApi {

    @Headers("Authorization: true")
    @PUT("v2/profile")
    suspend fun putOnboardingData(@Body onboardingData: Onboarding): Response<OnboardingResponse>
}
