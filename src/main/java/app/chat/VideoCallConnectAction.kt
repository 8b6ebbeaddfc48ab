/*
 * Sends a request for the stored incoming call's uuid with the camera and microphone choices, then
 * clears the stored call. After one second it posts true to connecting.
 */
package app.chat

import com.norrorex.ophiuchus.videocall.datasource.Permission
import com.norrorex.ophiuchus.videocall.datasource.Permissions
import kotlinx.coroutines.delay

suspend fun VideoCallViewModel.connect(
    cameraEnabled: Boolean,
    microphoneEnabled: Boolean
) {
    callsRepository.request(
        callUuid = repository.incomingCall?.call?.uuid,
        permission = Permission(
            Permissions(
                cameraEnabled,
                microphoneEnabled
            )
        )
    )

    repository.incomingCall = null

    delay(1000)
    _connecting.postValue(true)
}
