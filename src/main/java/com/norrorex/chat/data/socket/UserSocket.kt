/*
 * Registers one listener on a possibly null socket.io socket for three call events and hands each
 * parsed IncomingCall to the video call client. onResume connects and onDestroy disconnects, each
 * only when the connection state requires it.
 */
package com.norrorex.chat.data.socket

import com.google.gson.Gson
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import io.socket.client.Socket
import io.socket.emitter.Emitter

/**
 * The SDK's user socket: call events (requested, rejected, picked up) go to the video call part.
 */
class UserSocket(private val socket: Socket?, private val videoCallClient: VideoCallClient) {

    /**
     * Only the first argument is parsed. A bad payload, or a missing argument that becomes the
     * string null, is dropped silently.
     */
    private val callListener = Emitter.Listener { args ->
        runCatching { Gson().fromJson(args.firstOrNull().toString(), IncomingCall::class.java) }
            .getOrNull()?.let { videoCallClient.handleIncomingCall(it) }
    }

    init {
        listOf("call_requested", "call_rejected", "call_picked_up").forEach { socket?.on(it, callListener) }
    }

    fun onResume() {
        socket?.let { if (!it.connected()) it.connect() }
    }

    fun onDestroy() {
        socket?.let { if (it.connected()) it.disconnect() }
    }
}
