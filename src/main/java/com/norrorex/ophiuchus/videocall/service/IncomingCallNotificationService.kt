/*
 * Runs an incoming video call as a started service that acts according to the intent action it
 * receives. Each start first copies the call currently connecting in VideoCallClient into
 * activeCall. On Android 11 and later it then checks camera and microphone permissions. If either
 * is missing, it stops itself and opens PermissionRequestActivity. Otherwise it enters the
 * foreground with a silent placeholder notification. "call_requested" posts a ringing notification
 * whose refuse and answer buttons send "cancel" and "accept" back to this service, and "accept"
 * and "cancel" broadcast PickUp or Reject events through VideoCallClient.
 */
package com.norrorex.ophiuchus.videocall.service

import android.Manifest
import android.app.ActivityManager
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import com.norrorex.chat.R
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.ui.PermissionRequestActivity
import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IncomingCallNotificationService : Service() {

    /**
     * Used as the id of the placeholder foreground notification and as the request code of the
     * full-screen PendingIntent. The call notification itself is posted under a time-based id.
     */
    private val notificationId = 101

    /**
     * The call channel is created with high importance, a ringtone and lights. The service channel
     * below only carries the low-importance placeholder.
     */
    private val callChannelId = "norrorexChatId_59"
    private val serviceChannelId = "norrorexServiceID_1001"

    /**
     * Reassigned at the top of every onStartCommand, so each action works on whatever call
     * VideoCallClient reports at that moment.
     */
    private var activeCall: IncomingCall? = null
    /**
     * Resolved once per service instance. It is used as the channel sound on O and later, and as
     * the notification sound in both builders.
     */
    private val ringtoneUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

    /**
     * The service is only started and never bound, so no binder is returned.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        activeCall = VideoCallClient.getConnectingCall()
        // Foreground service types can only be passed to startForeground from API 30 (R), so the
        // permission gate and placeholder run only there. Older versions go straight to the
        // action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val permissions = mutableListOf<String>()
            permissions.add(Manifest.permission.CAMERA)
            permissions.add(Manifest.permission.RECORD_AUDIO)

            // Collects each permission that is not granted. For example, camera granted but audio
            // denied leaves only RECORD_AUDIO, which is enough to take the permission path.
            val deniedPermissions = mutableListOf<String>()
            for (permission in permissions) {
                if (PermissionChecker.checkSelfPermission(
                        this,
                        permission
                    ) != PermissionChecker.PERMISSION_GRANTED
                ) deniedPermissions.add(permission)
            }

            if (deniedPermissions.isNotEmpty()) {
                // The service stops before the activity starts, and no action from this intent is
                // handled. The activity receives the call and its type as extras instead.
                stopSelf()
                val intentPermission = Intent(this, PermissionRequestActivity::class.java).apply {
                    putExtra("incoming_call", activeCall)
                    putExtra("call_type", activeCall?.type)
                    // NEW_TASK is required because the activity is started from a Service context,
                    // outside any task. REORDER_TO_FRONT brings an existing instance forward.
                    this.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intentPermission)
                return START_NOT_STICKY
            }
            try {
                // Re-creating a channel with an existing id only updates its name, so calling this
                // on every start is harmless.
                val serviceChannel = NotificationChannel(
                    serviceChannelId,
                    getString(R.string.mediquovc_notification_service),
                    NotificationManager.IMPORTANCE_LOW
                )

                val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(serviceChannel)
                val notification = NotificationCompat.Builder(this, serviceChannelId)
                    .setContentTitle("")
                    .setContentText("")
                    .build()
                // Declaring the camera and microphone types requires both permissions, which the
                // check above has just confirmed.
                startForeground(
                    notificationId,
                    notification,
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                )
            } catch (e: Exception) {
                // On Android 12 and later this exception means the service was started while the
                // app was in the background. Every exception here is swallowed, and the action is
                // still handled without foreground status.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                    // App not in a valid state to start foreground service
                    // (e.g started from bg)

                }
            }
        }
        // A null intent falls through to the empty else branch and does nothing further.
        when (intent?.action) {
            "call_requested" -> {
                val call = activeCall

                run {
                    // toInt keeps only the low 32 bits of the milliseconds, so the id can be
                    // negative. It still differs from one call_requested to the next.
                    val id = System.currentTimeMillis().toInt()
                    val activityIntent = Intent(this, VideoCallActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }

                    // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with request code 101,
                    // so the full-screen intent always carries the current activityIntent.
                    val fullScreenPendingIntent = PendingIntent.getActivity(
                        this,
                        notificationId,
                        activityIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val inAppActivity = run {
                        if (!isAppInForeground()) {
                            null
                        }
                        else {
                            activityIntent
                        }
                    }
                    var notification: Notification? = null
                    // On O and later, the sound, lights, badge and lock-screen visibility belong
                    // to the channel. Once the channel exists, the system ignores later changes to
                    // these settings.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val callChannel = NotificationChannel(
                            callChannelId,
                            getString(R.string.mediquovc_push_channel_name),
                            NotificationManager.IMPORTANCE_HIGH
                        )

                        val attr = AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                        callChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                        callChannel.setShowBadge(true)
                        callChannel.setSound(ringtoneUri, attr)
                        callChannel.enableLights(true)
                        callChannel.lightColor =
                            ContextCompat.getColor(this, R.color.colorPrimary)


                        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                        manager.createNotificationChannel(callChannel)

                        // Refuse and answer both use request code 0 and target the same service,
                        // but their actions differ. The two PendingIntents are therefore distinct,
                        // and CANCEL_CURRENT replaces only the earlier one with the same action.
                        val cancelIntent = Intent(applicationContext, IncomingCallNotificationService::class.java)
                        cancelIntent.setAction("cancel")
                        cancelIntent.putExtra("push", call)
                        val cancelPendingIntent = PendingIntent.getService(
                            applicationContext, 0, cancelIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                        )

                        val answerIntent = Intent(applicationContext, IncomingCallNotificationService::class.java)
                        answerIntent.setAction("accept")
                        answerIntent.putExtra("push", call)
                        val answerPendingIntent = PendingIntent.getService(
                            applicationContext, 0, answerIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                        )

                        // The full-screen intent lets the system open VideoCallActivity directly
                        // when the device is locked. When the system does not allow that, the
                        // notification is shown as a heads-up instead.
                        val notificationCompat = NotificationCompat.Builder(
                            applicationContext, callChannelId)
                            .setSmallIcon(R.drawable.mediquovc_default_notification_icon)
                            .setContentTitle(getString(R.string.mediquovc_incoming_calling))
                            .setContentText(getString(R.string.mediquovc_incoming_calling_message) + " " + call?.professional?.name)
                            .setCategory(NotificationCompat.CATEGORY_CALL)
                            .setFullScreenIntent(fullScreenPendingIntent, true)
                            .setAutoCancel(true)
                            .addAction(
                                android.R.drawable.ic_menu_delete,
                                getString(R.string.mediquovc_precall_refuse),
                                cancelPendingIntent
                            )
                            .addAction(
                                android.R.drawable.ic_menu_call,
                                getString(R.string.mediquovc_precall_answer),
                                answerPendingIntent
                            )
                            .setFullScreenIntent(fullScreenPendingIntent, true)
                            .setSound(ringtoneUri)
                        notification = notificationCompat.build()
                    }else{
                        // Before O there are no channels, so priority, colour, sound defaults and
                        // the ongoing flag go on the notification itself.
                        val notificationCompat = NotificationCompat.Builder(this, callChannelId)
                            .setSmallIcon(R.drawable.mediquovc_default_notification_icon)
                            .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                            .setContentTitle(getString(R.string.mediquovc_incoming_calling))
                            .setContentText(getString(R.string.mediquovc_incoming_calling_message) + " " + call?.professional?.name)
                            .setStyle(
                                NotificationCompat.BigTextStyle()
                                    .bigText(getString(R.string.mediquovc_incoming_calling_message) + " " + call?.professional?.name)
                            )
                            .setAutoCancel(true)
                            .setOngoing(true)
                            .setSound(ringtoneUri)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setDefaults(NotificationCompat.DEFAULT_SOUND)

                        notification = notificationCompat.build()
                    }
                    if (notification != null) {
                        // FLAG_INSISTENT repeats the ringtone until the notification is cancelled
                        // or the notification shade is opened.
                        notification.flags = notification.flags or Notification.FLAG_INSISTENT
                    }
                    // Promotes the service with the call notification under the new time-based id.
                    // From R onward this again declares the camera and microphone types.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (notification != null) {
                            startForeground(
                                id,
                                notification,
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE or ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA
                            )
                        }
                    }else{
                        startForeground(id, notification)
                    }
                }

                // Open the call screen
                val activity = VideoCallActivity.getInstance()
                run {
                    // The call screen is launched alongside the notification with pick_up false.
                    // The accept path below launches the same activity with pick_up true.
                    val intent = Intent(applicationContext, VideoCallActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("pick_up", false)
                    applicationContext.startActivity(intent)
                }
            }
            "dismiss_notifications" -> {
                // Removes the foreground notification but leaves the service running.
                stopForeground(true)
            }
            "accept" -> {
                // When no call is connecting, activeCall is null, so the call type and id are sent
                // as null.
                VideoCallClient.sendEventBroadcast(
                    eventType = "PickUp",
                    callType = activeCall?.call?.type,
                    callId = activeCall?.call?.uuid,
                    eventOrigin = "push"
                )

                val activity = VideoCallActivity.getInstance()

                run {
                    val intent = Intent(applicationContext, VideoCallActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("pick_up", true)
                    applicationContext.startActivity(intent)
                }

            }
            "cancel" -> {
                val call = activeCall
                call.toString()
                // The notification is removed before the Reject broadcast and the report to the
                // API.
                stopForeground(true)
                VideoCallClient.sendEventBroadcast(eventType = "Reject", callType = call?.call?.type, callId = call?.call?.uuid, eventOrigin = "push")
                // The report runs on a new IO scope that is not tied to this service, so it can
                // continue after stopSelf below. Its result is not acted on here.
                CoroutineScope(Dispatchers.IO).launch {
                    VideoCallClient.getNorrorexApi().reportCallRejected(call, this@IncomingCallNotificationService).onSuccess {
                    }
                }
                stopSelf()
            }
            "call_rejected" -> {
                // Unlike "cancel", this only removes the notification and keeps the service
                // running.
                stopForeground(true)
            }
            else -> {

            }
        }

        // Without pending starts, a killed service is not recreated, so the null-intent case above
        // is rare.
        return START_NOT_STICKY
    }

    /**
     * Returns true only if a process named exactly like the package has foreground importance. A
     * null or empty process list gives false.
     */
    private fun isAppInForeground(): Boolean {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses ?: return false

        if (runningAppProcesses.isNotEmpty()) {
            for (appProcess in runningAppProcesses) {
                if (appProcess.processName == packageName &&
                    appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    return true
                }
            }
        }

        return false
    }

}
