/*
 * Reads the microphone and camera grants from the notification service's context and sends them,
 * along with the call's UUID, through the call repository's rejectCall.
 */
package app.chat

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import com.norrorex.ophiuchus.videocall.datasource.Permission
import com.norrorex.ophiuchus.videocall.datasource.Permissions
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.service.IncomingCallNotificationService

// Reports the current microphone and camera grants for the incoming call.
internal suspend fun checkCallPermissions(
    call: IncomingCall?,
    service: IncomingCallNotificationService,
) {
    val callRepository = CallModule.callRepository.value
    // This is null when either the call or its inner call is null, and the null is passed on
    // unchanged.
    val callUUID = call?.call?.uuid
    // Each flag is true only when the check returns PERMISSION_GRANTED, so a denied permission
    // gives false.
    val recordAudio = ActivityCompat.checkSelfPermission(
        service,
        Manifest.permission.RECORD_AUDIO,
    ) == PackageManager.PERMISSION_GRANTED
    val camera = ActivityCompat.checkSelfPermission(
        service,
        Manifest.permission.CAMERA,
    ) == PackageManager.PERMISSION_GRANTED

    // The flags are passed positionally, audio first and camera second, inside
    // Permission(Permissions(...)).
    callRepository.rejectCall(
        callUUID,
        Permission(
            Permissions(
                recordAudio,
                camera,
            ),
        ),
    )
}
