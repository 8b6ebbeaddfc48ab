package com.norrorex.main.tracking

/**
 * What a call event carries to the BI report (UserEvent.from): the call type, the call id and
 * where the event came from.
 */
data class TrackEventInfo(
    @get:JvmName("getCallType") val eventTrackType: String,
    val callId: String,
    val eventOrigin: String?,
)
