/*
 * Picks which onboarding welcome page-view event to send to TrackingManager from the invite data,
 * and tracks the start-button click. The constructor defaults come from the Repository singleton.
 */
package com.norrorex.main.viewmodels

import androidx.lifecycle.ViewModel
import com.norrorex.main.data.Repository
import com.norrorex.main.net.mediquoapi.InviteData
import com.norrorex.main.tracking.TrackingEvent
import com.norrorex.main.tracking.TrackingManager

class WelcomeViewModel(
    val isCustomerDataFilled: Boolean? = Repository.getInstance().isCustomerDataFilled(),
    private val tracking: TrackingManager = Repository.getInstance().getTracking()
): ViewModel() {

    fun trackPageView(inviteData: InviteData?) {
        when {
            inviteData == null -> {
                tracking.onPageView(TrackingEvent.OnboardingWelcomeView())
            }

            // This is checked before the name-only branch, so an invite with both an organization
            // name and a professional name counts as B2B.
            inviteData.professional?.organization_name != null && inviteData.professional?.name != null -> {
                tracking.onPageView(TrackingEvent.OnboardingWelcomeB2BView())
            }

            // If professional or its name is null, no branch matches and no page view is sent.
            inviteData.professional?.name != null -> {
                tracking.onPageView(TrackingEvent.OnboardingWelcomeB2CView())
            }
        }
    }

    fun onWelcomeButtonClick() {
        tracking.onEvent(TrackingEvent.OnboardingWelcomeStartButton())
    }
}
