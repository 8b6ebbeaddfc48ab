/*
 * When a broadcast arrives, refreshes the appointments list activity it was built with, then shows
 * the pending-messages notification from the broadcast's extras.
 */
package app.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.norrorex.chat.fcm.NorrorexFirebaseMessagingService
import com.norrorex.chat.presentation.features.appointments.AppointmentsListActivity

/**
 * Holds the activity itself, so the receiver should not outlive it.
 */
internal class AppointmentsReceiver(
    private val activity: AppointmentsListActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        this.activity.refreshAppointments()
        // Without extras, all three arguments are null. With extras but no roomId, getInt gives 0.
        NorrorexFirebaseMessagingService.showPendingMessagesNotification(
            context,
            intent.extras?.getInt("roomId"),
            intent.extras?.getString("title"),
            intent.extras?.getString("message")
        )
    }
}
