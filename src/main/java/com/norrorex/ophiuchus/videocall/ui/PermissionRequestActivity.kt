/*
 * Asks for camera and microphone as soon as it opens, then acts on the answer in
 * onRequestPermissionsResult. The call read from the launching intent is kept in a field because
 * the broadcast events and the rejection both need its type and uuid. If both are allowed, control
 * goes back to IncomingCallNotificationService and the activity closes. If either is refused, the
 * call is rejected through the calls repository and the shared Repository.incomingCall is cleared,
 * and only after that does the activity close.
 */
package com.norrorex.ophiuchus.videocall.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.datasource.Permission
import com.norrorex.ophiuchus.videocall.datasource.Permissions
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.ophiuchus.videocall.di.Injector
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.fcm.VideocallEvent
import com.norrorex.ophiuchus.videocall.service.IncomingCallNotificationService
import kotlinx.coroutines.launch

/**
 * Opened by the ringing service when the microphone or the camera is not allowed: asks for both.
 * Once allowed, the call in the extra "incoming_call" rings again (the service gets back the
 * action in "call_type"); if refused, the call is rejected, telling the caller what is missing.
 */
class PermissionRequestActivity : AppCompatActivity() {

    /**
     * Null when the intent has no "incoming_call" extra; every use goes through safe calls, so the
     * events and the rejection then carry a null type and uuid.
     */
    private var incomingCall: IncomingCall? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the first event is sent, since sendEvent takes the type and uuid from this
        // field.
        @Suppress("DEPRECATION")
        incomingCall = intent.getSerializableExtra("incoming_call") as IncomingCall?
        sendEvent(VideocallEvent.RequestPermissions)
        ActivityCompat.requestPermissions(this, CALL_PERMISSIONS, PERMISSIONS_REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored, so only the prompt started in onCreate
        // decides the call.
        if (requestCode != PERMISSIONS_REQUEST_CODE) return
        // The current grant state is read for each permission instead of trusting grantResults, so
        // a cancelled prompt with empty arrays counts as refused. For example, microphone allowed
        // and camera refused gives audio=true and video=false, which takes the rejection branch
        // with Permissions(true, false).
        val audio = isGranted(Manifest.permission.RECORD_AUDIO)
        val video = isGranted(Manifest.permission.CAMERA)
        if (audio && video) {
            sendEvent(VideocallEvent.PermissionsAccepted)
            startService(Intent(this, IncomingCallNotificationService::class.java).setAction(intent.getStringExtra("call_type")))
            finish()
        } else {
            sendEvent(VideocallEvent.MissingPermissions)
            // finish runs inside the coroutine after rejectCall returns, because lifecycleScope is
            // cancelled when the activity is destroyed and an earlier finish could cut the
            // rejection short.
            lifecycleScope.launch {
                Injector.callsRepository.rejectCall(incomingCall?.call?.uuid, Permission(Permissions(audio, video)))
                Repository.incomingCall = null
                finish()
            }
        }
    }

    private fun isGranted(permission: String) =
        ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

    private fun sendEvent(eventType: String) {
        VideoCallClient.sendEventBroadcast(eventType, incomingCall?.call?.type, incomingCall?.call?.uuid)
    }
}

private val CALL_PERMISSIONS = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
private const val PERMISSIONS_REQUEST_CODE = 1993
