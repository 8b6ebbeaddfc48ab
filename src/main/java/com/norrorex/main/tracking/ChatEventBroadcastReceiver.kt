/*
 * Receives chat-module broadcasts and dispatches them on the eventType extra. Most types become a
 * TrackingEvent sent through the injected TrackingManager, while PickUpCall builds an IncomingCall
 * and hands it to VideoCallClient. Every extra is read before the dispatch, whichever branch runs,
 * and most fall back to an empty string, zero or false, so branches don't see null for them. Only
 * query, appointmentId and callData stay nullable.
 */
package com.norrorex.main.tracking

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norrorex.main.data.CurrentCall
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall

class ChatEventBroadcastReceiver(private val tracking: TrackingManager) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let { intent ->
            val eventType = intent.getStringExtra("eventType")
            // roomId defaults to 0 when absent, and that 0 is then passed on as both the call id
            // and the message room id.
            val roomId = intent.getIntExtra("roomId", 0)
            val professionalHash = intent.getStringExtra("professionalHash").orEmpty()
            val professionalName = intent.getStringExtra("professionalName").orEmpty()
            val professionalAvatar = intent.getStringExtra("professionalAvatar").orEmpty()
            // The safe cast gives null both when the extra is missing and when it holds some other
            // Serializable type, and mapIncomingCall then leaves the call's type, uuid and session
            // fields null.
            val callData = intent.getSerializableExtra("callData") as? CurrentCall
            val speciality = intent.getStringExtra("speciality").orEmpty()
            val messageType = intent.getStringExtra("messageType").orEmpty()
            val messageId = intent.getStringExtra("messageId").orEmpty()
            val message = intent.getStringExtra("message").orEmpty()
            // hasAccess and position are only used by DiscoverSearchSelect, where they default to
            // false and 0.
            val hasAccess = intent.getBooleanExtra("hasAccess", false)
            val position = intent.getIntExtra("position", 0)
            val query = intent.getStringExtra("query")
            val appointmentId = intent.getStringExtra("appointmentId")

            // The chat part's screens and calls send their event under "event_key", as a Firebase
            // event name (e.g. "reports_view", "call_started"). An unrecognised eventType matches
            // no branch, so the broadcast is dropped silently.
            when (eventType) {
                // With neither an eventType nor an event_key, nothing is reported.
                null -> intent.getStringExtra("event_key")?.let { tracking.onEvent(TrackingEvent.FirebaseEvent(it)) }
                "ReportsListView" -> tracking.onEvent(TrackingEvent.ReportsListView())
                "PrescriptionListView" -> tracking.onEvent(TrackingEvent.PrescriptionsListView())
                "AppointmentAddCreditCard" -> tracking.onEvent(TrackingEvent.AppointmentAddCreditCard(appointmentId = appointmentId))
                "ReportsListDownload" -> tracking.onEvent(TrackingEvent.ReportsListDownload())
                "PrescriptionListDownload" -> tracking.onEvent(TrackingEvent.PrescriptionDownload())
                "AppointmentSee" -> tracking.onEvent(TrackingEvent.AppointmentSee(appointmentId = appointmentId))
                "AppointmentChangeCreditCard" -> tracking.onEvent(TrackingEvent.AppointmentChangeCreditCard(appointmentId = appointmentId))
                "DiscoverSearchSelect" -> tracking.onEvent(TrackingEvent
                    .DiscoverSearchSelect(
                        hasAccess = hasAccess,
                        speciality = speciality,
                        query = query,
                        position = position),
                    )
                "PickUpCall" -> {
                    // No tracking event is sent for a picked-up call; the extras are turned into
                    // an accept action for the video call client instead.
                    val incomingCall = mapIncomingCall(
                        callData,
                        roomId,
                        professionalName,
                        professionalAvatar,
                        professionalHash,
                    )
                    VideoCallClient.handleIncomingCall(incomingCall)
                }
                "SearchDoneDiscoverList" -> tracking.onEvent(TrackingEvent.SearchDoneDiscoverList(query))
                "ProfessionalProfileView" -> tracking.onEvent(TrackingEvent.ViewProfessionalProfile())
                "ReportsListSelect" -> tracking.onEvent(TrackingEvent.ReportsListSelect())
                "ChatMessageReceived" -> {
                    // Message events are only sent when speciality has at least two characters, so
                    // a missing extra, read as the empty string, or a one-character value drops
                    // the event; for example "ab" passes and "a" does not.
                    if (speciality.length >= 2) {
                        tracking.onEvent(
                            TrackingEvent.MessageReceived(
                                roomId,
                                professionalHash,
                                speciality,
                                messageType,
                                messageId,
                                message,
                            ),
                        )
                    }
                }
                "ChatMessageSent" -> {
                    // Same two-character speciality rule as ChatMessageReceived.
                    if (speciality.length >= 2) {
                        tracking.onEvent(
                            TrackingEvent.MessageSent(
                                roomId,
                                professionalHash,
                                speciality,
                                messageType,
                                messageId,
                                message,
                            ),
                        )
                    }
                }
                "ReportsViewDownload" -> tracking.onEvent(TrackingEvent.ReportsViewDownload())
                "ReportsView" -> tracking.onEvent(TrackingEvent.ReportsView(),)
                "ChatView" -> tracking.onEvent(TrackingEvent.ViewChat(speciality))
            }
        }
    }

    /**
     * Builds an IncomingCall for an accepted consultation. The room id becomes the call id,
     * session fields come from CurrentCall when it is present, and the professional's avatar, hash
     * and name come from the extras. autoAccept, loggedProfessional and both the audio and video
     * permissions are fixed to false, and displayName is empty.
     */
    private fun mapIncomingCall(
        callData: CurrentCall?,
        roomId: Int,
        professionalName: String,
        professionalAvatar: String,
        professionalHash: String,
    ): IncomingCall {
        val callModel = IncomingCall.Call(
            id = roomId,
            type = callData?.type,
            uuid = callData?.uuid,
            sessionId = callData?.session?.sessionId,
            customerToken = callData?.session?.customerToken,
        )
        val professionalModel = IncomingCall.Professional(
            avatar = professionalAvatar,
            hash = professionalHash,
            name = professionalName,
        )

        return IncomingCall(
            action = "accept",
            detail = "consultations",
            call = callModel,
            professional = professionalModel,
            autoAccept = false,
            loggedProfessional = false,
            permissions = IncomingCall.Permissions(
                audio = false,
                video = false,
            ),
            displayName = "",
        )
    }
}
