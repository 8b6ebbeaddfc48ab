/*
 * Feeds pushes straight into NorrorexFirebaseMessagingService.onMessageReceived and checks what
 * each one leads to. The outcome can be a posted notification, a local broadcast, an intent that
 * opens a URL, a new installation request, or a chat screen that finishes. The push helper always
 * adds module=consultations, while a blog push makes onMessageReceived return false. Notifications
 * are read through Robolectric's shadow of NotificationManager. Every test starts with a server
 * reset and a newly signed-in SDK.
 */
package com.norrorex.chat.fcm

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.AppointmentRepository2
import app.chat.AppointmentService
import app.chat.Mapper
import app.chat.ProfessionalListViewModel
import app.chat.RefreshProfessionalsAction
import app.chat.SdkModule
import com.google.firebase.messaging.RemoteMessage
import com.norrorex.chat.ChatTestSupport.app
import com.norrorex.chat.ChatTestSupport.startSignedIn
import com.norrorex.chat.ChatTestSupport.waitFor
import com.norrorex.chat.R
import com.norrorex.chat.presentation.features.chat.ChatActivity
import com.norrorex.testing.StubServers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NorrorexFirebaseMessagingServiceTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = StubServers()
    }

    /**
     * A getter, so each use reads the shadow of the current NotificationManager.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    private fun push(vararg data: Pair<String, String>) = NorrorexFirebaseMessagingService.onMessageReceived(
        app, RemoteMessage.Builder("sender").setData(mapOf("module" to "consultations", *data)).build()
    )

    /**
     * Null when no notification has that id.
     */
    private fun text(id: Int) = notifications.getNotification(id)?.extras?.getCharSequence(NotificationCompat.EXTRA_TEXT)

    @Before
    fun signIn() {
        servers.control("reset")
        startSignedIn(servers)
    }

    @Test
    fun eachPushTypeReachesItsResult() {
        // A push from the blog module is not handled here, so it returns false.
        assertFalse(NorrorexFirebaseMessagingService.onMessageReceived(
            app, RemoteMessage.Builder("sender").setData(mapOf("module" to "blog", "type" to "generic_push")).build()))

        assertTrue(push("type" to "message_created", "room_id" to "7"))
        // With no receiver registered, a message_created push is posted as notification 1234 with
        // the generic unread-messages text.
        assertEquals(app.getString(R.string.norrorex_push_unread_messages), text(1234))
        // Cleared so that the count of zero asserted below reflects only the next push.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        var heard: Int? = null
        val listening = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { heard = intent.getIntExtra("roomId", 0) }
        }
        val action = IntentFilter(app.getString(R.string.norrorex_local_broadcast_gcm_message_received))
        LocalBroadcastManager.getInstance(app).registerReceiver(listening, action)
        // Once a receiver listens for the message-received action, the same push is broadcast with
        // its room id instead of being notified.
        push("type" to "message_created", "room_id" to "7")
        waitFor { heard == 7 }
        assertEquals(0, notifications.size())
        LocalBroadcastManager.getInstance(app).unregisterReceiver(listening)

        push("type" to "open_url", "message" to "New guide", "url" to "https://www.healthapp.example/guide")
        val openUrl = notifications.allNotifications.single()
        // The notification's content intent opens the URL carried by the push.
        assertEquals("https://www.healthapp.example/guide", shadowOf(openUrl.contentIntent).savedIntent.dataString)
        push("type" to "generic_push", "message" to "We are here")
        assertTrue(notifications.allNotifications.any { it.extras.getCharSequence(NotificationCompat.EXTRA_TEXT) == "We are here" })

        val installations = servers.requests("sdk.chat-vendor.example", "/v1/installations").size
        // A silent push posts nothing visible, but the SDK registers its installation again, seen
        // as one more request to that endpoint.
        push("type" to "silent")
        waitFor { servers.requests("sdk.chat-vendor.example", "/v1/installations").size == installations + 1 }
    }

    /** In an open room: a message of another room is notified with its professional, a ban closes it. */
    @Test
    fun openRoomNotifiesOtherRoomsAndClosesOnBan() {
        // Running the refresh action fills service.professionalsCache, which the next line turns
        // into a map from professional hash to room id.
        val service = SdkModule.professionalRepository.value as AppointmentService
        runBlocking {
            // runBlocking passes its scope to the action, so the refresh has finished before the
            // cache is read.
            RefreshProfessionalsAction(ProfessionalListViewModel(service, AppointmentRepository2(SdkModule.doctorsClient, Mapper.INSTANCE)))(this)
        }
        val rooms = service.professionalsCache.professionals.associate { it.hash to it.room!!.id!! }
        val intent = Intent(app, ChatActivity::class.java).putExtra("doctorUserHash", "pro-gp-1")
        // The chat screen is opened for the professional whose room receives the first push.
        val screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        val room = screen.get()

        push("type" to "message_created", "room_id" to rooms.getValue("pro-gp-1").toString())
        // Per-room notifications use the room id plus 1234. A message for the room that is on
        // screen is not notified.
        assertNull(notifications.getNotification(rooms.getValue("pro-gp-1") + 1234))
        push("type" to "message_created", "room_id" to rooms.getValue("pro-ped-1").toString())
        // A message for another room is notified, titled with that room's professional.
        waitFor { notifications.getNotification(rooms.getValue("pro-ped-1") + 1234) != null }
        assertEquals("Marcos Ruiz", notifications.getNotification(rooms.getValue("pro-ped-1") + 1234)
            .extras.getCharSequence(NotificationCompat.EXTRA_TITLE))

        push("type" to "user_banned")
        // A ban push finishes the open chat screen and shows the banned message as a toast.
        waitFor { room.isFinishing }
        assertEquals(app.getString(R.string.norrorex_banned_dialog_message), ShadowToast.getTextOfLatestToast())
        // The activity is taken through its remaining lifecycle so it does not carry over into
        // later tests.
        screen.pause().stop().destroy()
    }
}
