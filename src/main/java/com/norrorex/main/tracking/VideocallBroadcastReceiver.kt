/*
 * Turns video-call broadcast intents into tracking calls. It reads the eventType, callType, callId
 * and eventOrigin extras and drops the broadcast if eventType or callType is missing. Otherwise it
 * bundles the call data into one TrackEventInfo and maps each known eventType string to a
 * TrackingEvent. That event is handed to the TrackingManager through onPageView, onEvent or
 * onDebug.
 */
package com.norrorex.main.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * The constructor needs a TrackingManager, so the system cannot build this receiver from a
 * manifest declaration. An instance has to be registered at runtime with the tracker passed in.
 */
class VideocallBroadcastReceiver(
    private val tracking: TrackingManager
) : BroadcastReceiver() {
    override fun onReceive(
        context: Context,
        intent: Intent?
    ) {
        // A null intent makes the whole method a no-op.
        intent?.let { intent ->
            val eventType = intent.getStringExtra("eventType")
            val eventTrackType = intent.getStringExtra(
                "callType"
            )
            // Unlike eventType and callType, a missing callId does not cancel tracking. It is
            // replaced by an empty string.
            val callId = intent.getStringExtra("callId").orEmpty()
            // eventOrigin may stay null and is passed through unchanged.
            val eventOrigin = intent.getStringExtra("eventOrigin")

            Log.d("VideocallEventReceiver", "eventType: $eventType, callType: $eventTrackType, callId: $callId")

            // The let block is inline, so this return leaves onReceive itself. For example, an
            // eventType of "  " or an absent callType is logged above but never tracked.
            if (eventType.isNullOrBlank() || eventTrackType == null) {
                return
            }

            val trackEventInfo = TrackEventInfo(
                eventTrackType = eventTrackType,
                callId = callId,
                eventOrigin = eventOrigin
            )

            // "CallView" is the only page view. "CallRequested" goes to onDebug and ignores
            // trackEventInfo. Every other listed name goes to onEvent, and unlisted names match no
            // branch, so they are silently dropped.
            when (eventType) {
                "CallView" -> tracking.onPageView(
                    TrackingEvent.CallView(trackEventInfo)
                )

                "PickUp" -> tracking.onEvent(
                    TrackingEvent.PickUp(trackEventInfo)
                )

                "CallRequested" -> tracking.onDebug(
                    TrackingEvent.CallRequested()
                )

                "Reject" -> tracking.onEvent(
                    TrackingEvent.Reject(trackEventInfo)
                )

                "RequestPermissions" -> tracking.onEvent(
                    TrackingEvent.RequestPermission(trackEventInfo)
                )

                "PermissionsAccepted" -> tracking.onEvent(
                    TrackingEvent.AcceptPermission(trackEventInfo)
                )

                "SwitchAudio" -> tracking.onEvent(
                    TrackingEvent.SwitchAudio(trackEventInfo)
                )

                "SwitchVideo" -> tracking.onEvent(
                    TrackingEvent.SwitchVideo(trackEventInfo)
                )

                "SwitchCamera" -> tracking.onEvent(
                    TrackingEvent.SwitchCamera(trackEventInfo)
                )

                "HangUp" -> tracking.onEvent(
                    TrackingEvent.HangUp(trackEventInfo)
                )

                "RatingView" -> tracking.onEvent(
                    TrackingEvent.RatingView(trackEventInfo)
                )

                "RatingGood" -> tracking.onEvent(
                    TrackingEvent.RatingGood(trackEventInfo)
                )

                "RatingBad" -> tracking.onEvent(
                    TrackingEvent.RatingBad(trackEventInfo)
                )

                "RatingClose" -> tracking.onEvent(
                    TrackingEvent.RatingClose(trackEventInfo)
                )
            }
        }
    }
}
