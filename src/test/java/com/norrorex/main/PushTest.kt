/*
 * Checks that pushes reach the chat and call modules through the one messaging service the app's
 * manifest registers for Firebase's messaging event. After a reset and a sign-in, the service
 * class is found through the package manager and built with Robolectric. It is then fed two
 * messages in turn. The first is a generic push with flat fields for the consultations module,
 * checked as a posted notification. The second is a call request, checked through the call
 * Repository's incoming call.
 */
package com.norrorex.main

import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.norrorex.chat.ChatTestSupport.app
import com.norrorex.chat.ChatTestSupport.startSignedIn
import com.norrorex.chat.ChatTestSupport.waitFor
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.testing.StubServers
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** C6 and V1: a push reaches the one service Firebase starts for the app, which hands it to the chat and the call parts. */
@RunWith(RobolectricTestRunner::class)
class PushTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    @Test
    fun theAppsMessagingServiceHandsPushesToTheChatAndTheCallParts() {
        servers.control("reset")
        startSignedIn(servers)
        // Resolving the MESSAGING_EVENT action within the app's package finds the service by its
        // manifest entry; single() fails if none or more than one claims it.
        val found = app.packageManager.queryIntentServices(
            Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName), 0)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(found.single().serviceInfo.name) as Class<FirebaseMessagingService>
        // create() runs the service's onCreate, so it is set up before messages arrive.
        val service = Robolectric.buildService(type).create().get()

        // A generic push whose notification text is expected to be the message field.
        service.onMessageReceived(RemoteMessage.Builder("app@push")
            .setData(mapOf("module" to "consultations", "type" to "generic_push", "message" to "We are here")).build())
        // Robolectric's shadow keeps every posted notification, so single() also checks that only
        // one was posted.
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals("We are here", notifications.single().extras.getCharSequence(NotificationCompat.EXTRA_TEXT))

        // The call request travels as one JSON string under the data key, unlike the first push's
        // flat fields.
        service.onMessageReceived(RemoteMessage.Builder("app@push").addData("data", """{"action":"call_requested",
            "detail":"consultations","call":{"id":7,"type":"video","uuid":"call-1","sessionId":"s-1","customerToken":"t-1"},
            "professional":{"avatar":null,"hash":"pro-gp-1","name":"Laura Gomez"},"permissions":{"audio":true,"video":true}}""").build())
        // The incoming call is polled for until its uuid matches the one in the payload.
        waitFor { Repository.incomingCall?.call?.uuid == "call-1" }
    }
}
