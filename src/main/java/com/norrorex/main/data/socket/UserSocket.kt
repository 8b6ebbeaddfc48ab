/*
 * Binds a socket.io client to the app. Connect and disconnect events keep the repository's
 * connected flag in step. Three call events have their first argument parsed from JSON into
 * IncomingCall and passed to VideoCallClient. Listeners are attached once in the constructor;
 * onResume connects, and onDestroy detaches every listener and disconnects. The socket may be
 * null, and then every socket call is skipped.
 */
package com.norrorex.main.data.socket

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.norrorex.main.data.Repository
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall

import io.socket.client.Socket
import io.socket.emitter.Emitter

/**
 * UserSocket handles the user's socket.io connection.
 * It listens to call events and delegates them to VideoCallClient.
 */
class UserSocket(
    private val socket: Socket?,
    private val repository: Repository,
    private val videoCallClient: VideoCallClient
) {
    private val onConnectListener = Emitter.Listener {
        Log.i(TAG, "connect")
        repository.setUserSocketConnected(true)
    }

    private val onDisconnectListener = Emitter.Listener {
        Log.i(TAG, "disconnect")
        repository.setUserSocketConnected(false)
    }

    private val onCallRequestedListener = Emitter.Listener { args ->
        Log.i(TAG, EVENT_CALL_REQUESTED)
        // firstOrNull().toString() turns a missing argument into the text "null", which Gson maps
        // to a null result, so no call is handled.
        val incomingCall = mapCall(args.firstOrNull().toString())
        incomingCall?.let { videoCallClient.handleIncomingCall(it) }
    }

    private val onCallRejectedListener = Emitter.Listener { args ->
        Log.i(TAG, EVENT_CALL_REJECTED)
        val incomingCall = mapCall(args.firstOrNull().toString())
        incomingCall?.let { videoCallClient.handleIncomingCall(it) }
    }

    private val onCallPickedUpListener = Emitter.Listener { args ->
        Log.i(TAG, EVENT_CALL_PICKED_UP)
        val incomingCall = mapCall(args.firstOrNull().toString())
        incomingCall?.let { videoCallClient.handleIncomingCall(it) }
    }

    /**
     * Listeners are added only here, and onDestroy removes them, so after onDestroy this instance
     * reacts to no event even if it reconnects.
     */
    init {
        socket?.on(Socket.EVENT_CONNECT, onConnectListener)
        socket?.on(Socket.EVENT_DISCONNECT, onDisconnectListener)
        socket?.on(EVENT_CALL_REQUESTED, onCallRequestedListener)
        socket?.on(EVENT_CALL_REJECTED, onCallRejectedListener)
        socket?.on(EVENT_CALL_PICKED_UP, onCallPickedUpListener)
    }

    fun onResume() {
        // The flag is set from the current state first, because a socket that stayed connected
        // fires no new connect event to update it.
        repository.setUserSocketConnected(socket?.connected() == true)
        socket?.let { if (!it.connected()) it.connect() }
    }

    fun onDestroy() {
        // off() with no arguments removes every listener, so the disconnect below does not reach
        // onDisconnectListener; the flag is therefore cleared by hand.
        socket?.off()
        repository.setUserSocketConnected(false)
        socket?.let { if (it.connected()) it.disconnect() }
    }

    /**
     * Only JsonSyntaxException becomes null. A payload that parses but lacks fields still yields
     * an IncomingCall, with those fields left at Gson's defaults.
     */
    private fun mapCall(payload: String): IncomingCall? {
        return try {
            Gson().fromJson(payload, IncomingCall::class.java)
        } catch (_: JsonSyntaxException) {
            null
        }
    }
}
