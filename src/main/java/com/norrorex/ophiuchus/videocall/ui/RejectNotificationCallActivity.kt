/*
 * Handles the notification's refuse tap without showing any layout. In onCreate it reads the call
 * from the intent, clears the call notification and broadcasts a Reject event marked as coming
 * from the push. It then runs RejectCallSuspendBlock in lifecycleScope.
 */
package com.norrorex.ophiuchus.videocall.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import app.chat.RejectCallSuspendBlock
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.fcm.VideocallEvent
import kotlinx.coroutines.launch

/**
 * Opened by the Refuse action of the incoming call notification: rejects the call in the extra
 * "incoming_call", removes the notification and closes without showing anything.
 */
class RejectNotificationCallActivity : AppCompatActivity() {

    internal var incomingCall: IncomingCall? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        incomingCall = intent.getSerializableExtra("incoming_call") as IncomingCall?
        NotificationManagerCompat.from(this).cancel(CALL_NOTIFICATION_ID)
        VideoCallClient.sendEventBroadcast(
            VideocallEvent.Reject, incomingCall?.call?.type, incomingCall?.call?.uuid, eventOrigin = "push"
        )
        // The shared incoming call is cleared and the activity finished only after the block
        // returns, since lifecycleScope is cancelled once the activity is destroyed.
        lifecycleScope.launch {
            RejectCallSuspendBlock(this@RejectNotificationCallActivity).run()
            Repository.incomingCall = null
            finish()
        }
    }
}

private const val CALL_NOTIFICATION_ID = 101
