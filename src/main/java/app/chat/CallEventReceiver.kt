/*
 * Turns call broadcasts that carry eventType and callType extras into local broadcasts with an
 * event_key. PickUp maps to a started key and HangUp to an ended key, each with the videocall
 * prefix when callType is video. Other event types and intents without extras send nothing. The
 * companion's sendCallEvent does the re-broadcast through LocalBroadcastManager on an action
 * string from resources, so it stays within the app's process.
 */
package app.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.norrorex.chat.R

class CallEventReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras
        extras?.let {
            // Holds the callType extra; a null or non-video value selects the plain call_ keys,
            // while the match ignores case, so VIDEO gives videocall_started.
            val isAudio = it.getString("callType")
            it.getString("eventType")?.let { eventType ->
                when (eventType) {
                    "PickUp" -> {
                        sendCallEvent(
                            context,
                            if (isAudio.equals("video", ignoreCase = true)) "videocall_started" else "call_started"
                        )
                    }
                    "HangUp" -> {
                        sendCallEvent(
                            context,
                            if (isAudio.equals("video", ignoreCase = true)) "videocall_ended" else "call_ended"
                        )
                    }
                    else -> return
                }
            }
        }
    }

    companion object {

        /**
         * Sends a call event as a local broadcast.
         */
        fun sendCallEvent(context: Context, eventKey: String) {
            val bundle = Bundle()
            bundle.putString("event_key", eventKey)
            val cloudMessageIntent = Intent(context.getString(R.string.norrorex_local_broadcast_event))
            cloudMessageIntent.putExtras(bundle)
            LocalBroadcastManager.getInstance(context).sendBroadcast(cloudMessageIntent)
        }
    }

}
