/*
 * Cancels the pending call by its uuid, clears it, then after one second posts true to
 * incomingCallCleared.
 */
package app.chat

import kotlinx.coroutines.delay

suspend fun clearIncomingCall(viewmodel: VideoCallViewModel) {
    viewmodel.callRepository.cancel(AuthTokenStore.pendingIncomingCall?.call?.uuid)
    AuthTokenStore.pendingIncomingCall = null
    delay(1000)
    viewmodel.incomingCallCleared.postValue(true)
}
