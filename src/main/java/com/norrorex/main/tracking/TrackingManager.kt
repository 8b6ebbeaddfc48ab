/*
 * Fans each TrackingEvent out to Firebase Analytics and the business-intelligence API, sending
 * only the parts the event defines, so a null firebaseEvent, redshiftEvent or redshiftBundle is
 * skipped. Page views and debug events go only to the business-intelligence side.
 */
package com.norrorex.main.tracking

import com.norrorex.main.data.UserEvent
import com.norrorex.main.net.biapi.BusinessIntelligenceApi

class TrackingManager(
    private val businessIntelligence: BusinessIntelligenceApi,
    private val firebaseWrapper: FirebaseWrapper
) {

    fun onPageView(event: TrackingEvent) {
        event.redshiftBundle?.run {
            businessIntelligence.reportPageViewEvent(this)
        }
        event.redshiftEvent?.run {
            businessIntelligence.reportPageViewEvent(this)
        }
    }

    fun onEvent(event: TrackingEvent) {
        event.firebaseEvent?.run {
            firebaseWrapper.reportEvent(
                this,
                event.firebaseBundle,
            )
        }
        event.redshiftEvent?.run {
            businessIntelligence.reportEvent(this)
        }
        event.redshiftBundle?.run {
            // Only onEvent sets the bundle's action_type to "event" before reporting it;
            // onPageView and onDebug send the bundle without setting it.
            this.action_type = "event"
            businessIntelligence.reportEvent(this)
        }
    }

    fun onDebug(event: TrackingEvent) {
        event.redshiftEvent?.run {
            businessIntelligence.reportDebugEvent(this)
        }
        event.redshiftBundle?.run {
            businessIntelligence.reportEvent(this)
        }
    }
}
