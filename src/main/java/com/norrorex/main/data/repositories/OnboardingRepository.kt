/*
 * Forwards onboarding data to the onboarding API client and returns that suspending call's result.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.Onboarding
import com.norrorex.main.net.service.OnboardingApiClient

class OnboardingRepository(private val onboardingApiClient: OnboardingApiClient) {

    suspend fun putOnboardingData(data: Onboarding) =
        onboardingApiClient.putOnboardingData(data)
}
