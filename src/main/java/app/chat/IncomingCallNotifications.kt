/*
 * Routes incoming video call events, which arrive either as parsed socket objects or as push
 * payloads, to shared call state, local permission broadcasts and a user-facing alert. Both entry
 * paths record a "call_requested" call in CallStateHolder before broadcasting. They then hand off
 * to showIncomingCallNotification. That function delegates to IncomingCallNotificationService when
 * the app process is in the foreground, and otherwise posts a high-importance full-screen call
 * notification with refuse and answer actions. showPermissionsBroadcast only reacts to the
 * requested and rejected types, so other types pass through it silently.
 */
package app.chat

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
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.RemoteMessage
import com.norrorex.chat.R
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.service.IncomingCallNotificationService
import com.norrorex.ophiuchus.videocall.ui.RejectNotificationCallActivity
import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Incoming / precall notification paths. */

internal fun handleIncomingCall(incomingCall: IncomingCall, context: Context) {
  // Only a new request overwrites the held call and uuid; rejections and pickups leave the earlier
  // state in place.
  if (incomingCall.type == "call_requested") {
    CallStateHolder.incomingCall = incomingCall
    CallStateHolder.callUuid = incomingCall.call?.uuid
  }
  if (incomingCall.type != "call_picked_up") {
    // Types other than requested and rejected, such as "accept", reach showPermissionsBroadcast
    // but fall into its else branch, so nothing is sent.
    showPermissionsBroadcast(context, incomingCall.type, incomingCall.permissions?.audio, incomingCall.permissions?.video)
  }
  when (incomingCall.type) {
    "call_requested" -> {
      VideoCallClient.sendEventBroadcast("CallRequested", incomingCall.type, incomingCall.call?.uuid)
      showIncomingCallNotification(context, incomingCall.type, incomingCall)
    }
    "call_rejected" -> {
      incomingCall.toString()
      showIncomingCallNotification(context, incomingCall.type, incomingCall)
    }
    "accept" -> {
      // "accept" stores the state here as well, because the first branch only covers
      // "call_requested".
      CallStateHolder.incomingCall = incomingCall
      CallStateHolder.callUuid = incomingCall.call?.uuid
      showIncomingCallNotification(context, incomingCall.type, incomingCall)
    }
    "call_picked_up" -> Unit
  }
}

internal fun showIncomingCallNotification(context: Context, type: String?, call: IncomingCall?) {
  // runningAppProcesses may be null or empty, and either case falls through to the notification
  // path.
  val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
  val tasks = activityManager.runningAppProcesses
  if (tasks != null && tasks.isNotEmpty()) {
    for (task in tasks) {
      // When the app is in the foreground, the service presents the call in-app, with the type as
      // the intent action and the call under "push". Returning here skips the system notification.
      if (task.processName == context.packageName && task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        val intent = Intent(context, IncomingCallNotificationService::class.java)
        intent.action = type
        intent.putExtra("push", call)
        context.startService(intent)
        return
      }
    }
  }

  // Without a professional there is no name for the text, so no notification is posted.
  if (call?.professional != null) {
    val i = Intent(context, VideoCallActivity::class.java)
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    // FLAG_CANCEL_CURRENT replaces any earlier pending intent with the same request code instead
    // of reusing it.
    val intent = PendingIntent.getActivity(context, 101, i, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    val refuseIntent = Intent(context, RejectNotificationCallActivity::class.java)
    call.let {
      refuseIntent.putExtra("incoming_call", it)
      refuseIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
    // The refuse action carries the call under "incoming_call" for RejectNotificationCallActivity.
    val pendingIntentDeny = PendingIntent.getActivity(context, 0, refuseIntent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    // Backs the answer action below: it opens VideoCallActivity, reordering an existing instance
    // to the front rather than clearing the task.
    val pendingIntentCancel = PendingIntent.getActivity(
      context,
      0,
      Intent(context, VideoCallActivity::class.java)
        .apply {
          flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        },
      PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    // Below Android 8 (API 26), this path posts no notification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channelName = context.getString(R.string.mediquovc_push_channel_name)
      val importance = NotificationManager.IMPORTANCE_HIGH
      // Android keeps the importance, lights and visibility of an existing channel id, so changes
      // to the values below only apply under a new id or after a reinstall.
      val channelID = "norrorexChatId_59"

      val audioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()

      val channel = NotificationChannel(channelID, channelName, importance)
      channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
      channel.setShowBadge(true)
      channel.enableLights(true)
      channel.lightColor = ContextCompat.getColor(context, R.color.colorPrimary)

      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      notificationManager.createNotificationChannel(channel)

      // The full-screen intent can launch VideoCallActivity directly while the device is locked,
      // and auto-cancel removes the notification once it is tapped.
      val notification =
        NotificationCompat.Builder(context, channelID).setSmallIcon(R.drawable.mediquovc_default_notification_icon)
          .setContentTitle(context.getString(R.string.mediquovc_incoming_calling))
          .setContentText(context.getString(R.string.mediquovc_incoming_calling_message) + " " + call?.professional?.name)
          .setCategory(NotificationCompat.CATEGORY_CALL)
          .setFullScreenIntent(intent, true)
          .setAutoCancel(true)
          .addAction(
            android.R.drawable.ic_menu_delete,
            context.getString(R.string.mediquovc_precall_refuse),
            pendingIntentDeny
          )
          .addAction(
            android.R.drawable.ic_menu_call,
            context.getString(R.string.mediquovc_precall_answer),
            pendingIntentCancel
          ).setFullScreenIntent(intent, true)

      // The fixed id 101 makes a later call replace this notification instead of stacking beside
      // it.
      NotificationManagerCompat.from(context).notify(101, notification.build())
    }
  }
}

internal fun handlePushMessage(context: Context, message: RemoteMessage?) {
  // The payload is a JSON string under the "data" key, and all filtering before parsing is plain
  // substring matching on that text.
  val data = message?.data?.get("data")
  if (!data.isNullOrEmpty() && data.contains("consultations")) {
    val arrayLiveNotificationType = arrayOf("call_requested", "call_rejected", "call_picked_up")
    // The first type found anywhere in the text triggers one parse of the whole payload. The
    // returns inside apply leave handlePushMessage entirely, so at most one event is handled. If
    // parsing yields null, the loop moves on to the next type and parses the same text again.
    arrayLiveNotificationType.forEach { notificationType ->
      if (data.contains(notificationType)) {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val callJsonAdapter = moshi.adapter(IncomingCall::class.java)
        callJsonAdapter.fromJson(data)?.apply {
          // Payloads without a professional are dropped before any state change or broadcast.
          if (this.professional == null) return
          if (this.type == "call_requested") {
            CallStateHolder.incomingCall = this
            CallStateHolder.callUuid = this.call?.uuid
          }

          if (!data.contains("call_picked_up")) {
            // The broadcast type comes from the raw text, not the parsed type. Text containing
            // "call_requested" broadcasts a request; any other text that passed the pickup check
            // broadcasts a rejection.
            val notificationType = if (data.contains("call_requested")) "call_requested" else "call_rejected"
            showPermissionsBroadcast(context, notificationType, this.permissions?.audio, this.permissions?.video)
          }

          when (this.type) {
            "call_requested" -> {
              // While a call is running, a new request produces neither the event broadcast nor a
              // notification.
              if (VideoCallClient.callInProgress) return
              VideoCallClient.sendEventBroadcast("CallRequested", this.type, this.call?.uuid)
            }
            "call_rejected" -> {}
            "call_picked_up" -> {
              // A pickup while no call is active finishes the call UI instead of notifying.
              if (!CallStateHolder.isCallActive) {
                VideoCallActivity.instance
                VideoCallFinisher.finishCall()
              }
              return
            }
            else -> return
          }
          // Reached only for rejections, and for requests when no call is in progress.
          showIncomingCallNotification(context, this.type, this)
          return
        }
      }
    }
  }
}

internal fun showPermissionsBroadcast(context: Context, notificationType: String?, audio: Boolean?, video: Boolean?) {
  // Both branches default missing permissions to false; for example, audio = true and video = null
  // send audio=true and video=false. The broadcast is local, so only receivers registered in this
  // process get it.
  when (notificationType) {
    "call_requested" -> {
      // The action is read from a string resource, so receivers must register for that same
      // resource value.
      val intent = Intent(context.getString(R.string.mediquovc_broadcast_on_call_requested))
      val bundle = Bundle()
      bundle.putBoolean("audio", (audio ?: false))
      bundle.putBoolean("video", (video ?: false))

      intent.putExtras(bundle)
      context.let {
        LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
      }
    }
    "call_rejected" -> {
      val intent = Intent(context.getString(R.string.mediquovc_broadcast_on_call_rejected))
      val bundle = Bundle()
      bundle.putBoolean("audio", (audio ?: false))
      bundle.putBoolean("video", (video ?: false))

      intent.putExtras(bundle)
      context.let {
        LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
      }
    }
    else -> return
  }
}

/** The video call part's entry for call events from the user socket and from pushes. */
object IncomingCallHandler {
  /**
   * Socket events skip the professional and call-in-progress checks that the push path applies.
   */
  fun handleCall(incomingCall: IncomingCall, context: Context) = handleIncomingCall(incomingCall, context)

  fun handlePush(context: Context, remoteMessage: RemoteMessage?) = handlePushMessage(context, remoteMessage)
}
