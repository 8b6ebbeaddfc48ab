package app.chat

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.norrorex.chat.EventTracker
import com.norrorex.chat.R

/**
 * The chat part's tracker: each event goes to the app as a local broadcast whose extras are the
 * event's entries (the app's ChatEventBroadcastReceiver reads "eventType").
 */
object TrackingProvider : () -> EventTracker {
    override fun invoke(): EventTracker = EventTracker { event ->
        val context = SdkModule.appContext
        val intent = Intent(context.getString(R.string.norrorex_local_broadcast_event))
        event.forEach { (key, value) -> intent.putExtra(key, value) }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
