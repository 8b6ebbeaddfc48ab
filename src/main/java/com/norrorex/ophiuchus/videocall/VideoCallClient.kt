package com.norrorex.ophiuchus.videocall

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.IncomingCallHandler
import app.chat.checkCallPermissions
import com.google.firebase.messaging.RemoteMessage
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.ophiuchus.videocall.domain.models.CallInfo
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.service.IncomingCallNotificationService
import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity

/**
 * Process-wide singleton. initialize must run first, because context and application are lateinit
 * and throw on access before it.
 */
object VideoCallClient {
    internal lateinit var context: Context

    private lateinit var application: Application
    var callInProgress = false
    var returnIntent: Intent? = null

    var ownAvatar: String? = null

    /**
     * Initialize the VideoCallClient
     * @param context The context of the application, must be the Application itself
     * @param apyKey The API key of the application
     */
    fun initialize(context: Context, apyKey: String?) {
        this.context = context
        val sharedPref = context.getSharedPreferences("videoCall", Context.MODE_PRIVATE)
        Repository.apply {
            preferences = sharedPref
            initialize(apyKey)
        }
        // Throws ClassCastException if context is not the Application. AuthTokenStore is already
        // initialized by then.
        VideoCallClient.application = context as Application
        // Every notification channel of the app is deleted on each initialize, including channels
        // created elsewhere.
        clearAllNotificationChannels(context)
    }

    /**
     * Make a new call
     * @param callInfo Object with all data relative to the conversation
     */
    fun launchNewCall(callInfo: CallInfo) {
        val incomingCall = IncomingCall(
            event = "call_requested",
            topic = "consultations",
            call = IncomingCall.Call(
                roomId = callInfo.roomId,
                callId = callInfo.id,
                callType = callInfo.callType,
                sessionId = callInfo.sessionId,
                token = callInfo.tokenId,
            ),
            professional = IncomingCall.Professional(
                avatar = callInfo.avatar,
                userHash = callInfo.userHash,
                name = callInfo.name
            ),
            true,
            isProfessionalRoom = callInfo.isProfessionalRoom,
            permissions = IncomingCall.Permissions(
                microphone = false,
                camera = false
            ),
            consultationId = callInfo.consultationId
        )
        // The call and its uuid are stored before the activity is launched, so they are already
        // set when it starts.
        Repository.incomingCall = incomingCall
        Repository.lastCallId = incomingCall.call?.uuid
        val intent = Intent(context, VideoCallActivity::class.java).apply {
            // Required because context may be the Application, and starting an activity from a
            // non-activity context needs a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            putExtra("pick_up", false)
        }
        context.startActivity(intent)
    }

    /** The call that is ringing or in progress, as the last call event or launchNewCall stored it. */
    fun getConnectingCall(): IncomingCall? = Repository.incomingCall

    internal fun getNorrorexApi() = NorrorexApi

    /** The calls API as the ringing service uses it. */
    internal object NorrorexApi {
        /** Rejects the call, telling the server whether this device allows the microphone and the camera. */
        suspend fun reportCallRejected(call: IncomingCall?, service: IncomingCallNotificationService): Result<Unit> =
            runCatching { checkCallPermissions(call, service) }
    }

    private fun clearAllNotificationChannels(context: Context) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // notificationChannels and deleteNotificationChannel exist only from API 26.
        val channels = notificationManager.notificationChannels

        for (channel in channels) {
            notificationManager.deleteNotificationChannel(channel.id)
        }
    }

    private fun startIncomingCallService() {
        val serviceIntent = Intent(context, IncomingCallNotificationService::class.java)
        context.startForegroundService(serviceIntent)
    }

    /**
     * Handle an incoming call
     * @param incomingCall The incoming call received
     */
    fun handleIncomingCall(incomingCall: IncomingCall) {
        // Only the uninitialized lateinit context is caught. The call is then logged and dropped,
        // and any other exception propagates.
        try {
            IncomingCallHandler.handleCall(incomingCall, context)
        } catch (uie : UninitializedPropertyAccessException) {
            Log.e(VideoCallClient::class.simpleName, "Context is not initialized or App killed. Message: ${uie.message}")
        }
    }

    /**
     * Handle an incoming Push Notification
     * @param remoteMessage The RemoteMessage received
     */
    fun handlePush(remoteMessage: RemoteMessage?) {
        try {
            IncomingCallHandler.handlePush(context, remoteMessage)
        } catch (uie : UninitializedPropertyAccessException) {
            Log.e(VideoCallClient::class.simpleName, "Context is not initialized or App killed. Message: ${uie.message}")
        }
    }

    /**
     * Notify the client that the user has logged in
     * @param accessToken The access token of the user for the Api
     */
    fun login(accessToken: String?) {
        Repository.apply {
            saveToken(accessToken)
            notifyLogin()
        }
    }

    /**
     * Null arguments are left out of the intent rather than stored as null, so receivers see
     * missing keys. The broadcast stays inside this process, and the result is true only if at
     * least one receiver matched. Throws if initialize has not run.
     */
    internal fun sendEventBroadcast(
        eventType: String,
        callType: String?,
        callId: String? = null,
        userHash: String? = null,
        roomId: String? = null,
        name: String? = null,
        consultationId: String? = null,
        eventOrigin: String? = null,
    ): Boolean {
        val intent = Intent().apply {
            action = "com.norrorex.event.videocall"
            putExtra("eventType", eventType)
            callType?.let { putExtra("callType", it) }
            callId?.let { putExtra("callId", it) }
            userHash?.let { putExtra("userHash", it) }
            roomId?.let { putExtra("roomId", it) }
            name?.let { putExtra("name", it) }
            consultationId?.let { putExtra("consultationId", it) }
            eventOrigin?.let { putExtra("eventOrigin", it) }
        }
        return LocalBroadcastManager.getInstance(application).sendBroadcast(intent)
    }
}
