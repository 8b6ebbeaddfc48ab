package com.norrorex.ophiuchus.videocall.domain.models

import java.io.Serializable

/**
 * A call event as the user socket and the call pushes send it (JSON with these names), or as the
 * app makes one. [type] is the event: call_requested, call_rejected, call_picked_up, or accept
 * when the user picked the call up from a chat. The companion's invoke takes the field names of
 * an outgoing call (VideoCallClient.launchNewCall).
 */
data class IncomingCall(
    val action: String? = null,
    val detail: String? = null,
    val call: Call? = null,
    val professional: Professional? = null,
    val autoAccept: Boolean = false,
    val loggedProfessional: Boolean = false,
    val permissions: Permissions? = null,
    val displayName: String? = null,
    val consultationId: String? = null,
) : Serializable {

    val type: String? get() = action

    companion object {
        operator fun invoke(
            event: String?,
            topic: String?,
            call: Call?,
            professional: Professional?,
            autoAccept: Boolean,
            isProfessionalRoom: Boolean,
            permissions: Permissions?,
            consultationId: String?,
        ) = IncomingCall(action = event, detail = topic, call = call, professional = professional, autoAccept = autoAccept,
            loggedProfessional = isProfessionalRoom, permissions = permissions, consultationId = consultationId)
    }

    /** The call: [uuid] names it in the calls API, [sessionId] and [customerToken] open its video session. */
    data class Call(
        val id: Int? = null,
        val type: String? = null,
        val uuid: String? = null,
        val sessionId: String? = null,
        val customerToken: String? = null,
    ) : Serializable {
        companion object {
            operator fun invoke(roomId: Int?, callId: String?, callType: String?, sessionId: String?, token: String?) =
                Call(id = roomId, type = callType, uuid = callId, sessionId = sessionId, customerToken = token)
        }
    }

    data class Professional(
        val avatar: String? = null,
        val hash: String? = null,
        val name: String? = null,
    ) : Serializable {
        companion object {
            operator fun invoke(avatar: String?, userHash: String?, name: String?) = Professional(avatar = avatar, hash = userHash, name = name)
        }
    }

    /** Whether the caller's microphone (audio) and camera (video) are allowed. */
    data class Permissions(
        val audio: Boolean? = null,
        val video: Boolean? = null,
    ) : Serializable {
        companion object {
            operator fun invoke(microphone: Boolean?, camera: Boolean?) = Permissions(audio = microphone, video = camera)
        }
    }
}
