/*
 * Every action refreshes and loads the auth token, calls the matching API method with the call id,
 * and returns true only when the response is successful.
 */
package app.chat

import com.norrorex.ophiuchus.videocall.datasource.Permission

/**
 * Call lifecycle actions (pick up, reject, hang up) sent through [CallClient].
 * Each returns whether the request succeeded; any failure yields false.
 */
class CallActionsImpl(val callClient: CallClient) : CallActions {

    override suspend fun pickUp(callId: String): Boolean {
        var ok = false
        runCatching {
            // The token steps run inside runCatching before the request, so if they throw, the
            // request is never sent and the result stays false.
            AuthTokenStore.ensureFresh(); AuthTokenStore.load()
            val resp = callClient.api.pickUpCall(callId)
            // An unsuccessful response does not throw; it just leaves ok false.
            if (resp.isSuccessful) {
                ok = true
            }
        }
        return ok
    }

    override suspend fun reject(callId: String, permission: Permission): Boolean {
        var ok = false
        runCatching {
            AuthTokenStore.ensureFresh(); AuthTokenStore.load()
            val resp = callClient.api.rejectCall(callId, permission)
            if (resp.isSuccessful) {
                ok = true
            }
        }
        return ok
    }

    override suspend fun hangUp(callId: String): Boolean {
        var ok = false
        runCatching {
            AuthTokenStore.ensureFresh(); AuthTokenStore.load()
            val resp = callClient.api.hangUpCall(callId)
            if (resp.isSuccessful) {
                ok = true
            }
        }
        return ok
    }
}
