/*
 * These tests drive the video-call push handling through the Firebase messaging service under
 * Robolectric, then check the stored incoming call, the posted notification, the local broadcasts
 * and whether the call screen finishes. Before each test, start resets the shared fields of
 * Repository and VideoCallClient and registers a receiver that fills broadcasts. The push helper
 * builds the JSON data message, hands it to a newly created service and idles the main looper, so
 * work posted to the main thread has run before any assertion. The last test sends proximity
 * readings to the call screen and watches the proximity wake lock.
 */
package com.norrorex.ophiuchus.videocall

import android.app.ActivityManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.os.PowerManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.fcm.VideoCallFirebaseMessagingService
import com.norrorex.ophiuchus.videocall.ui.RejectNotificationCallActivity
import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder

/** How call pushes and call events are dispatched, and how the call screen uses the proximity sensor, without the servers. */
@RunWith(RobolectricTestRunner::class)
class CallRulesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Holds every requested and rejected broadcast in arrival order; tests read it with single()
     * or last().
     */
    private val broadcasts = mutableListOf<Intent>()

    @Before
    fun start() {
        VideoCallClient.initialize(app, "project-key")
        // Each test begins with no stored call, no connected session and no call in progress.
        Repository.incomingCall = null
        Repository.sessionConnected = false
        VideoCallClient.callInProgress = false
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { broadcasts.add(intent) }
        }
        // Only the requested and rejected actions reach the receiver, so other broadcasts never
        // land in broadcasts.
        val filter = IntentFilter(app.getString(R.string.mediquovc_broadcast_on_call_requested))
        filter.addAction(app.getString(R.string.mediquovc_broadcast_on_call_rejected))
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, filter)
    }

    @After
    fun clear() {
        // instance is a static field, so without this it would carry this test's activity into the
        // next test.
        VideoCallActivity.instance = null
    }

    /**
     * event becomes the message's action. Passing the string "null" writes a JSON null for
     * professional. The permissions are fixed at audio true and video false, which the first test
     * reads back from the broadcast.
     */
    private fun push(event: String, professional: String? = """{"avatar":null,"hash":"pro-gp-1","name":"Laura Gomez"}""") {
        val json = """{"action":"$event","detail":"consultations","call":{"id":7,"type":"video","uuid":"call-1",""" +
            """"sessionId":"s-1","customerToken":"t-1"},"professional":$professional,"permissions":{"audio":true,"video":false}}"""
        val service = Robolectric.buildService(VideoCallFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@push").addData("data", json).build())
        // Runs what the service posted to the main looper, such as the notification and the
        // broadcast, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun inBackground() {
        // Reports the app's only process as cached, so code that reads the running processes sees
        // the app in the background.
        val process = ActivityManager.RunningAppProcessInfo(app.packageName, 1, arrayOf(app.packageName))
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(process))
    }

    @Test
    fun aCallPushInTheBackgroundPostsTheFullScreenCallNotificationAndTellsThePermissions() {
        inBackground()
        push("call_requested")

        assertEquals("call-1", Repository.incomingCall?.call?.uuid)
        assertEquals("call-1", Repository.lastCallId)
        // The call notification is looked up by id 101. Its first action's PendingIntent must open
        // RejectNotificationCallActivity and carry the IncomingCall under "incoming_call".
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(101)
        assertEquals("Incoming call", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Call from Laura Gomez", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("norrorexChatId_59", notification.channelId)
        val refuse = shadowOf(notification.actions[0].actionIntent).savedIntent
        assertEquals(RejectNotificationCallActivity::class.java.name, refuse.component?.className)
        assertEquals("call-1", (refuse.getSerializableExtra("incoming_call") as IncomingCall).call?.uuid)
        // single() also checks that exactly one broadcast came. Each default is the opposite of
        // the expected value, so a missing extra fails the check.
        val requested = broadcasts.single()
        assertTrue(requested.getBooleanExtra("audio", false))
        assertFalse(requested.getBooleanExtra("video", true))
    }

    @Test
    fun pushesThatAreNoCallOrNameNoProfessionalChangeNothing() {
        inBackground()
        // The first push names no professional. The second has no call fields at all. Neither may
        // store a call, broadcast or notify.
        push("call_requested", professional = "null")
        Robolectric.buildService(VideoCallFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@push").addData("data", """{"type":"message"}""").build())

        assertNull(Repository.incomingCall)
        assertTrue(broadcasts.isEmpty())
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
    }

    @Test
    fun aCallPickedUpElsewhereClosesTheRingingScreenButNotACallInProgressHere() {
        inBackground()
        push("call_requested")
        val ringing = Robolectric.buildActivity(VideoCallActivity::class.java).setup().get()
        push("call_picked_up")
        // When call_picked_up arrives while the session is not connected, it finishes the ringing
        // screen.
        assertTrue(ringing.isFinishing)

        val inCall = Robolectric.buildActivity(VideoCallActivity::class.java).setup().get()
        // With the session marked connected, the same event must leave the new screen open.
        Repository.sessionConnected = true
        push("call_picked_up")
        assertFalse(inCall.isFinishing)
    }

    @Test
    fun aCallRejectedBeforeItIsAnsweredClosesTheRingingScreen() {
        inBackground()
        push("call_requested")
        val ringing = Robolectric.buildActivity(VideoCallActivity::class.java).setup().get()

        // This goes straight to handleIncomingCall, bypassing the service. The rejected event has
        // no call and both permissions false.
        VideoCallClient.handleIncomingCall(IncomingCall(action = "call_rejected", detail = "consultations",
            permissions = IncomingCall.Permissions(audio = false, video = false)))
        shadowOf(Looper.getMainLooper()).idle()

        // last() is the rejected broadcast. Its default of true makes a missing audio extra fail.
        assertFalse(broadcasts.last().getBooleanExtra("audio", true))
        assertTrue(ringing.isFinishing)
    }

    @Test
    fun anAudioCallTurnsTheScreenOffWhileThePhoneIsAtTheEar() {
        val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
        val proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY)
        // The sensor's maximum range is 5 cm. The power manager is told it supports the proximity
        // screen-off wake lock.
        shadowOf(proximity).setMaximumRange(5f)
        sensors.addSensor(proximity)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIsWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, true)
        // A stored call of type "audio" is what makes the screen use the proximity sensor in this
        // test.
        Repository.incomingCall = IncomingCall(action = "call_requested", call = IncomingCall.Call(type = "audio", uuid = "call-2"))
        Robolectric.buildActivity(VideoCallActivity::class.java).setup()
        fun distance(cm: Float) = SensorEventBuilder.newBuilder().setSensor(proximity).setValues(floatArrayOf(cm)).build()

        // A reading of 0 cm (phone at the ear) must acquire the wake lock. A reading of 5 cm,
        // equal to the maximum range, must release it.
        sensors.sendSensorEventToListeners(distance(0f))
        val wakeLock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(wakeLock.isHeld)
        sensors.sendSensorEventToListeners(distance(5f))
        assertFalse(wakeLock.isHeld)
    }
}
