/*
 * Turns incoming call pushes into app reactions: handlePush filters a Firebase payload by
 * substring and parses it into an IncomingCall, while handleIncomingCall starts from an already
 * parsed one. Both keep a requested call in Repository.incomingCall and send a local broadcast for
 * requested or rejected calls. They then hand the call to IncomingCallNotificationService when the
 * app process is in the foreground, or post a high-importance full-screen call notification
 * otherwise. A picked-up call closes VideoCallActivity unless Repository.sessionConnected is set.
 */
package com.norrorex.ophiuchus.videocall.fcm

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.RemoteMessage
import com.norrorex.ophiuchus.videocall.R
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.service.IncomingCallNotificationService
import com.norrorex.ophiuchus.videocall.ui.RejectNotificationCallActivity
import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity
import com.squareup.moshi.Moshi

object FCMHandler {

    /**
     * The payload's "data" entry must mention "consultations" and one of the three call types.
     * These are plain substring checks on the whole JSON string, so a type name appearing anywhere
     * in it passes. A parsed call without a professional is dropped.
     */
    fun handlePush(remoteMessage: RemoteMessage?, context: Context) {
        val data = remoteMessage?.data?.get("data")
        if (data != null && data.isNotEmpty() && data.contains("consultations") &&
            data.containsAny("call_requested", "call_rejected", "call_picked_up")
        ) {
            // A new Moshi adapter is built for each push, and malformed JSON makes fromJson throw
            // to the caller.
            val incomingCall = Moshi.Builder().build().adapter(IncomingCall::class.java).fromJson(data)
            if (incomingCall?.professional == null) return

            if (incomingCall.type == "call_requested")
                Repository.incomingCall = incomingCall
            // The broadcast type comes from the raw string rather than the parsed type: if
            // "call_requested" appears anywhere it wins, otherwise call_rejected is sent. For
            // example, a payload naming both types broadcasts call_requested.
            if (!data.contains("call_picked_up")) {
                Log.i("FCMVideoCall", "sending broadcast: $data")
                sendLocalBroadcast(
                    context,
                    if (data.contains("call_requested")) "call_requested" else "call_rejected",
                    incomingCall.permissions?.audio,
                    incomingCall.permissions?.video
                )
            }

            val type = incomingCall.type
            if (type == "call_requested") {
                // While a call is in progress, a new request is still stored and broadcast above,
                // but it raises no event and no notification.
                if (!VideoCallClient.callInProgress) {
                    Log.i("FCMVideoCall", "show notification in service: $data")
                    VideoCallClient.sendEventBroadcast(VideocallEvent.CallRequested, type = type, callId = incomingCall.call?.uuid)
                    handleIncomingPush(context, type, incomingCall)
                }
            } else if (type == "call_rejected") {
                Log.i("FCMVideoCall", "dismiss notifications [call_rejected]: $data")
                handleIncomingPush(context, type, incomingCall)
            } else if (type == "call_picked_up") {
                // For a picked-up push, no broadcast or notification is sent; VideoCallActivity is
                // closed only while Repository.sessionConnected is false.
                if (!Repository.sessionConnected) {
                    Log.i("FCMVideoCall", "dismiss notifications [call_picked_up]: $data")
                    VideoCallActivity.close()
                }
            }
        } else {
            Log.i("FCMVideoCall", "onMessageReceived() other push received: $data")
        }
    }

    /**
     * Follows the same flow as handlePush, but branches on incomingCall.type itself and skips the
     * callInProgress check and the up-front professional check. It also handles "accept", which
     * stores the call and forwards it like a request without an event broadcast.
     */
    fun handleIncomingCall(incomingCall: IncomingCall, context: Context) {
        if (incomingCall.type == "call_requested") {
            Repository.incomingCall = incomingCall
        }
        if (incomingCall.type != "call_picked_up") {
            // A null type sends nothing; types other than requested or rejected reach
            // sendLocalBroadcast, which ignores them.
            incomingCall.type?.let {
                sendLocalBroadcast(
                    context,
                    it,
                    incomingCall.permissions?.audio,
                    incomingCall.permissions?.video
                )
            }
        }

        val type = incomingCall.type
        // A null or unlisted type falls through with no action.
        when (type) {
            "call_requested" -> {
                VideoCallClient.sendEventBroadcast(
                    VideocallEvent.CallRequested,
                    type = type,
                    callId = incomingCall.call?.uuid
                )
                handleIncomingPush(context, type, incomingCall)
            }

            "call_rejected" -> {
                Log.d("RecallCheck", "type: $type")
                Log.d("RecallCheck", "incomingCall: $incomingCall")
                handleIncomingPush(context, type, incomingCall)
            }

            "accept" -> {
                Repository.incomingCall = incomingCall
                handleIncomingPush(context, type, incomingCall)
            }

            "call_picked_up" -> {
                if (!Repository.sessionConnected) {
                    VideoCallActivity.close()
                }
            }
        }
    }

    private fun isAppInForeground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as not in the foreground, which sends the caller to the
        // notification path.
        val listProcesses = activityManager.runningAppProcesses ?: return false
        // Only this package's own process counts, and only in the foreground.
        return listProcesses.any { it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
    }

    /**
     * The push type is used only on the foreground path, where it becomes the Intent action for
     * the service, and the call travels as the "push" extra. On the background path a call with no
     * professional is dropped silently.
     */
    private fun handleIncomingPush(context: Context, type: String?, incomingCall: IncomingCall?) {
        Log.i("IncomingCallService", "Intent to IncomingCallNotificationService")
        if (isAppInForeground(context)) {
            // In foreground, hand the push over to the notification service.
            Intent(context, IncomingCallNotificationService::class.java).apply {
                action = type
                putExtra("push", incomingCall)
                context.startService(this)
            }
        } else if (incomingCall != null && incomingCall.professional != null) {
            // Not in foreground, show full screen Notification with IntentActivity
            createForegroundNotification(context, incomingCall)
        }
    }

    private fun createForegroundNotification(
        context: Context,
        incomingCall: IncomingCall?
    ) {
        // The fixed id 101 is both the notification id and the request code of the full-screen
        // PendingIntent, so each new call replaces the previous notification.
        val notificationId = 101
        val intentVideoCallActivity = Intent(context, VideoCallActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        }
        val contentIntentVideoCallActivity = PendingIntent.getActivity(
            context, notificationId, intentVideoCallActivity,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )


        val rejectIntentActivity =
            Intent(context, RejectNotificationCallActivity::class.java).apply {
                putExtra("incoming_call", incomingCall)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        // The reject and answer PendingIntents share request code 0 but target different
        // activities, so the system keeps them distinct. FLAG_UPDATE_CURRENT refreshes the reject
        // extras with the latest call each time, and FLAG_IMMUTABLE is required on Android 12 and
        // later.
        val pendingRejectIntentActivity = PendingIntent.getActivity(
            context,
            0,
            rejectIntentActivity,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Unlike the full-screen intent, which clears the task, the answer action brings an
        // existing activity instance to the front.
        val answerIntentActivity = Intent(context, VideoCallActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        }
        val pendingAnswerIntentActivity = PendingIntent.getActivity(
            context,
            0,
            answerIntentActivity,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // Below Android 8 (API 26) nothing is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // createChannel runs for every notification. Android ignores most settings when a
            // channel with the same id already exists, so changes made there reach only devices
            // where the channel was never created.
            val notification = NotificationCompat.Builder(
                context,
                createChannel(context, NotificationManager.IMPORTANCE_HIGH)
            )
                .setSmallIcon(R.drawable.mediquovc_default_notification_icon)
                .setContentTitle(
                    context.getString(R.string.mediquovc_incoming_calling)
                )
                .setContentText(
                    context.getString(R.string.mediquovc_incoming_calling_message) + " " + incomingCall?.professional?.name
                )
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setFullScreenIntent(contentIntentVideoCallActivity, true)
                .setAutoCancel(true)
                .addAction(
                    android.R.drawable.ic_menu_delete,
                    context.getString(R.string.mediquovc_precall_refuse),
                    pendingRejectIntentActivity
                )
                .addAction(
                    android.R.drawable.ic_menu_call,
                    context.getString(R.string.mediquovc_precall_answer),
                    pendingAnswerIntentActivity
                )
                .setFullScreenIntent(contentIntentVideoCallActivity, true)

            NotificationManagerCompat.from(context).notify(notificationId, notification.build())
        }

    }

    /**
     * Registers the channel under a fixed id and returns that id for the builder; the channel name
     * users see comes from a string resource.
     */
    private fun createChannel(context: Context, channelImportance: Int): String {
        val id = "norrorexChatId_59"
        val description: String =
            context.getString(R.string.mediquovc_push_channel_name)
        val channel = NotificationChannel(id, description, channelImportance)

        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()


        // Public lockscreen visibility shows the caller's name on a locked screen.
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        channel.setShowBadge(true)
        channel.enableLights(true)
        channel.lightColor = androidx.core.content.ContextCompat.getColor(
            context,
            R.color.colorPrimary
        )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)
        return id
    }

    /**
     * Maps the two known types to action strings from resources and sends them in-process with
     * audio and video flags, where a missing value becomes false. Any other type returns true
     * without sending; otherwise the result says whether any receiver was registered.
     */
    private fun sendLocalBroadcast(
        context: Context,
        type: String,
        audio: Boolean?,
        video: Boolean?
    ): Boolean {
        val vcIntent = when (type) {
            "call_requested" -> Intent(context.getString(R.string.mediquovc_broadcast_on_call_requested))
            "call_rejected" -> Intent(context.getString(R.string.mediquovc_broadcast_on_call_rejected))
            else -> return true
        }
        val extras = Bundle().apply {
            putBoolean("audio", audio ?: false)
            putBoolean("video", video ?: false)
        }
        vcIntent.putExtras(extras)

        return LocalBroadcastManager.getInstance(context).sendBroadcast(vcIntent)
    }

    /**
     * Returns true if this string contains any of the specified strings.
     */
    private fun String.containsAny(vararg args: String): Boolean {
        // An empty argument list gives false.
        return args.any { sequence ->
            this.contains(sequence)
        }
    }
}
