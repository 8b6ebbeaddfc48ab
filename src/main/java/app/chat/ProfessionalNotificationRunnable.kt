/*
 * Posts a room's pending-messages notification after first trying to load the professional's
 * avatar with Glide as a circle-cropped bitmap. On success the bitmap becomes the large icon; on
 * failure the notification is posted without it, so the room is notified either way.
 */
package app.chat

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.norrorex.chat.domain.entities.Professional
import com.norrorex.chat.fcm.NorrorexFirebaseMessagingService

/**
 * Shows a room's unread-messages notification with the professional's photo; it stands until
 * the room is opened (id: room id + NOTIFICATION_TYPE_PENDING_MESSAGES).
 */
class ProfessionalNotificationRunnable(
    private val context: Context,
    private val professional: Professional,
    private val builder: NotificationCompat.Builder,
    private val notificationManager: NotificationManager,
    private val roomId: Int
) : Runnable {
    override fun run() {
        // The application context keeps this request from being tied to an activity's lifecycle.
        Glide.with(context.applicationContext).asBitmap().load(professional.avatar).circleCrop()
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    builder.setLargeIcon(resource)
                    notifyRoom()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) = notifyRoom()

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    /**
     * The id is the room id plus the pending-messages constant, so a later post for the same room
     * replaces the earlier notification instead of adding a second one.
     */
    private fun notifyRoom() =
        notificationManager.notify(roomId + NorrorexFirebaseMessagingService.NOTIFICATION_TYPE_PENDING_MESSAGES, builder.build())
}
