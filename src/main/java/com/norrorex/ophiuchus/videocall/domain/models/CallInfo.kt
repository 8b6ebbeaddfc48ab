package com.norrorex.ophiuchus.videocall.domain.models

/** What the app knows of a call it starts itself (VideoCallClient.launchNewCall). */
data class CallInfo(
    val roomId: Int?,
    val id: String?,
    val callType: String?,
    val sessionId: String?,
    val tokenId: String?,
    val avatar: String?,
    val userHash: String?,
    val name: String?,
    val isProfessionalRoom: Boolean,
    val consultationId: String?,
)
