package com.norrorex.main.tracking

import android.content.Intent
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import com.mivolia.android.lemon.Lemon
import com.norrorex.blog.broadcasts.BLOG_EVENT_ACTION
import com.norrorex.main.MainApplication
import com.norrorex.main.R
import com.norrorex.testing.StubServers
import com.norrorex.testing.awaitMain
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** T1, T2 and C14: the app-launch ping, and the chat, blog and call events relayed to the BI endpoint. */
@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    companion object {
        @get:ClassRule @JvmStatic val servers = StubServers()
    }

    private fun biEvent(type: String) = awaitMain {
        servers.requests("bi-api.telehealth.example", "/default/biapiUserActivity")
            .firstOrNull { it.body?.asJsonObject?.get("event_type")?.asString == type }
    }

    @Test
    fun theStartPingsTheLaunchAndEachPartsEventsReachTheBiEndpoint() {
        val app = ApplicationProvider.getApplicationContext<MainApplication>()
        // Robolectric's device has no ANDROID_ID when the app starts (every real device has one),
        // so the ping of MainApplication.onCreate can't be built: give the id, then ping again.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "6f1c2a9b8d7e4f30")
        Lemon.init(app, "3.3.7", app.packageName)
        val launch = awaitMain { servers.requests("events-api.example", "/events").firstOrNull() }
        assertEquals("app_launch", launch.body?.asJsonObject?.get("event_kind")?.asString)

        val broadcasts = LocalBroadcastManager.getInstance(app)
        broadcasts.sendBroadcast(Intent(app.getString(R.string.norrorex_local_broadcast_event)).putExtra("eventType", "ReportsListView"))
        broadcasts.sendBroadcast(Intent("com.norrorex.event.videocall")
            .putExtra("eventType", "PickUp").putExtra("callType", "video").putExtra("callId", "call-1"))
        broadcasts.sendBroadcast(Intent(BLOG_EVENT_ACTION).putExtra("eventType", "ShareBlog").putExtra("blogId", 7))

        biEvent("reports list view")
        assertEquals("call-1", biEvent("call view pick up").body?.asJsonObject?.get("event_call_id")?.asString)
        assertEquals(7, biEvent("blog post share").body?.asJsonObject?.get("event_blog_post_id")?.asInt)
    }
}
