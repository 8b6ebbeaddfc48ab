/*
 * Runs the incoming-call path of the video call module against StubServers. A call is requested
 * through the stub's control, its event arrives on a socket.io connection opened with the
 * signed-in user's token, and the test hands the payload to VideoCallClient.handleIncomingCall.
 * From there each test drives the ringing service, the notification or permission screens, or
 * VideoCallActivity, and reads back the events the server emits on that same socket. Socket events
 * land in a blocking queue filled from the socket's threads and read by nextEvent with a timeout,
 * while await idles Robolectric's main looper between checks. Statics in Repository,
 * VideoCallClient and VideoCallActivity are reset around each test because they persist across
 * tests in one JVM.
 */
package com.norrorex.ophiuchus.videocall

import android.Manifest
import android.app.Application
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import app.VideoCallReceiver
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall
import com.norrorex.ophiuchus.videocall.service.IncomingCallNotificationService
import com.norrorex.ophiuchus.videocall.ui.PermissionRequestActivity
import com.norrorex.ophiuchus.videocall.ui.RejectNotificationCallActivity
import com.norrorex.ophiuchus.videocall.ui.VideoCallActivity
import com.norrorex.testing.StubServers
import com.norrorex.testing.loginThroughTheApp
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import io.socket.client.IO
import io.socket.client.Socket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Calls from the stand-in call server: a professional calls, the event comes over the user socket
 * to VideoCallClient.handleIncomingCall (as main's UserSocket hands it on), and the call is rung,
 * answered, rejected or hung up against the calls API.
 */
@RunWith(RobolectricTestRunner::class)
class CallFlowTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = StubServers()
        /**
         * The phone used both for the sign-in and as the callee of every requested call.
         */
        private const val PHONE = "600111222"
    }

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Filled from socket callbacks on other threads, hence a thread-safe queue; each item pairs
     * the event name with its first argument as text.
     */
    private val events = LinkedBlockingQueue<Pair<String, String>>()
    private lateinit var socket: Socket
    private lateinit var token: String

    @Before
    fun logInAndListen() {
        // Order matters: reset the stub, log in so authToken is current, then clear the video
        // module's statics so a call or session from an earlier test cannot carry over.
        servers.control("reset")
        // the app's own SMS login, as VerificationCodeActivity does it: the video client gets its token
        servers.loginThroughTheApp(PHONE)
        // The token comes from main's Repository, which is a different class from the video
        // module's Repository imported above.
        token = com.norrorex.main.data.Repository.getInstance().authToken
        Repository.incomingCall = null
        Repository.sessionConnected = false
        VideoCallClient.callInProgress = false
        val connected = LinkedBlockingQueue<Boolean>()
        // forceNew opens a new connection rather than reusing a cached one for the same URL, so
        // each test has only its own listeners.
        socket = IO.socket("https://chat.service.example/?jwt=$token", IO.Options().apply { forceNew = true })
        socket.on(Socket.EVENT_CONNECT) { connected.add(true) }
        // Listeners are attached before connect so no event is missed, and only these three names
        // are queued.
        for (event in listOf("call_requested", "call_rejected", "call_picked_up")) {
            socket.on(event) { args -> events.add(event to args.first().toString()) }
        }
        socket.connect()
        // Blocks up to 60 seconds for the connect event and fails the setup if it never comes.
        assertNotNull("user socket did not connect", connected.poll(60, TimeUnit.SECONDS))
    }

    @After
    fun close() {
        socket.disconnect()
        // Cleared so the next test starts without the call screen left by this one.
        VideoCallActivity.instance = null
    }

    // V1: incoming call from the user socket -> ringing service with its full-screen notification
    @Test
    fun aCallFromTheUserSocketStartsTheRingingServiceWithAFullScreenCallNotification() {
        val call = professionalCalls("video")
        assertEquals(call, VideoCallClient.getConnectingCall())
        // Robolectric does not run started services by itself, so the intent handleIncomingCall
        // sent is read from the shadow and the service is built from it by hand.
        val serviceIntent = shadowOf(app).nextStartedService
        assertEquals(IncomingCallNotificationService::class.java.name, serviceIntent.component?.className)
        assertEquals("call_requested", serviceIntent.action)

        // Both permissions are granted first so the service rings instead of opening the
        // permission screen, as the test without permissions shows.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val service = Robolectric.buildService(IncomingCallNotificationService::class.java, serviceIntent).create()
        // Delivers the intent to onStartCommand with flags 0 and start id 1.
        service.startCommand(0, 1)

        val notification = shadowOf(service.get()).lastForegroundNotification
        assertNotNull(notification.fullScreenIntent)
        assertEquals(Notification.CATEGORY_CALL, notification.category)
        // FLAG_INSISTENT is one bit of flags, so it is masked rather than compared.
        assertTrue(notification.flags and Notification.FLAG_INSISTENT != 0)
        assertEquals(listOf("Refuse", "Answer"), notification.actions.map { it.title.toString() })
        assertEquals("Call from Laura Gomez", notification.extras.getString(Notification.EXTRA_TEXT))
        val screen = shadowOf(app).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, screen.component?.className)
        // The default true makes a missing extra fail, so the ringing screen must be started with
        // pick_up set to false.
        assertFalse(screen.getBooleanExtra("pick_up", true))
    }

    // V1: Refuse on the notification -> the call is rejected, with the permissions, for everyone
    @Test
    fun refusingFromTheNotificationRejectsTheCallOnTheServer() {
        val call = professionalCalls("audio")
        // The call is given in the incoming_call extra, and setting the screen up is enough for it
        // to reject the call.
        Robolectric.buildActivity(
            RejectNotificationCallActivity::class.java,
            Intent(app, RejectNotificationCallActivity::class.java).putExtra("incoming_call", call)
        ).setup()

        // The rejection is seen as the call_rejected event the server sends on the user socket;
        // its JSON carries the call and the permissions reported with it.
        val rejected = nextEvent("call_rejected")
        assertEquals(call.call?.uuid, rejected.getAsJsonObject("call")["uuid"].asString)
        assertEquals(true, rejected.getAsJsonObject("permissions")["video"].asBoolean)
    }

    // V1: Refuse on the ringing service's own notification -> rejected with this device's permissions
    @Test
    fun refusingFromTheRingingNotificationRejectsTheCallOnTheServer() {
        val call = professionalCalls("video")
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // The cancel action with the call under push is built here as the notification's Refuse
        // action would send it.
        Robolectric.buildService(IncomingCallNotificationService::class.java, Intent().setAction("cancel").putExtra("push", call))
            .create().startCommand(0, 1)

        val rejected = nextEvent("call_rejected")
        assertEquals(call.call?.uuid, rejected.getAsJsonObject("call")["uuid"].asString)
        assertEquals(true, rejected.getAsJsonObject("permissions")["audio"].asBoolean)
    }

    // V1: Refuse on the ringing call screen -> rejected with what is allowed, and the screen closes
    @Test
    fun refusingOnTheCallScreenRejectsWithTheAllowedPermissionsAndCloses() {
        professionalCalls("video")
        // Only CAMERA is granted, so the rejection must report video true and audio false.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, Intent(app, VideoCallActivity::class.java)).setup().get()

        // While the call is still ringing, the hang-up button acts as refuse.
        screen.binding.btnHangupAction.performClick()

        val permissions = nextEvent("call_rejected").getAsJsonObject("permissions")
        assertEquals(false, permissions["audio"].asBoolean)
        assertEquals(true, permissions["video"].asBoolean)
        // Finishing can follow the server's reply, so it is awaited with the looper idled in
        // between.
        await("the call screen closes") { screen.isFinishing }
    }

    // V1: no microphone or camera -> the permission screen; refused -> reject with what is missing
    @Test
    fun aRingWithoutPermissionsAsksForThemAndRejectsWithWhatIsMissingWhenRefused() {
        val call = professionalCalls("video")
        // No permissions are granted in this test, so the service opens PermissionRequestActivity
        // with the call instead of ringing.
        val service = Robolectric.buildService(
            IncomingCallNotificationService::class.java, Intent().setAction("call_requested")
        ).create()
        service.startCommand(0, 1)
        val ask = shadowOf(app).nextStartedActivity
        assertEquals(PermissionRequestActivity::class.java.name, ask.component?.className)
        assertEquals(call, ask.getSerializableExtra("incoming_call"))

        // Only RECORD_AUDIO is granted, and the result below reports camera as -1 and audio as 0,
        // the values of PERMISSION_DENIED and PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val screen = Robolectric.buildActivity(PermissionRequestActivity::class.java, ask).setup().get()
        screen.onRequestPermissionsResult(1993, arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), intArrayOf(-1, 0))

        val permissions = nextEvent("call_rejected").getAsJsonObject("permissions")
        assertEquals(true, permissions["audio"].asBoolean)
        assertEquals(false, permissions["video"].asBoolean)
        await("permission screen closes") { screen.isFinishing }
    }

    // V2 (+ V3 call events): accept -> connected to the professional through the video SDK; hang up
    @Test
    fun answeringConnectsTheCallScreenToTheProfessionalAndHangingUpEndsTheCall() {
        val call = professionalCalls("video")
        val callEvents = mutableListOf<String?>()
        // VideoCallReceiver takes the call events, and the second receiver records the event_key
        // of each chat event it relays.
        LocalBroadcastManager.getInstance(app).registerReceiver(VideoCallReceiver(), IntentFilter("com.norrorex.event.videocall"))
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { callEvents.add(intent.getStringExtra("event_key")) }
        }, IntentFilter(app.getString(com.norrorex.chat.R.string.norrorex_local_broadcast_event)))
        // The professional joins before the screen opens, so a stream is there to subscribe to
        // once the user answers.
        val professional = professionalJoins(call.call!!.sessionId!!)
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, Intent(app, VideoCallActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, screen.binding.btnPickupAction.visibility)

        screen.binding.btnPickupAction.performClick()

        assertEquals(call.call?.uuid, nextEvent("call_picked_up").getAsJsonObject("call")["uuid"].asString)
        // One child in the subscriber container means the professional's stream is shown; the
        // publisher container below holds the user's own video.
        await("the professional's stream is shown") { screen.binding.subscriberContainer.childCount == 1 }
        assertTrue(Repository.sessionConnected)
        assertEquals(1, screen.binding.publisherContainer.childCount)
        assertEquals(View.GONE, screen.binding.btnPickupAction.visibility)

        screen.binding.btnHangupAction.performClick()
        await("the call screen closes") { screen.isFinishing }
        // The hang-up is checked twice: as a request the stub recorded and as the call's status in
        // the stub's calls list.
        assertTrue(servers.requests("chat.api.provider.example", "/api/v1/calls/${call.call?.uuid}/hang-up").isNotEmpty())
        assertEquals("ended", callOnServer(call.call?.uuid)["status"].asString)
        // every start of the app in this JVM registers one more chat call-event relay (AuthHelper)
        assertEquals(listOf("videocall_started", "videocall_ended"), callEvents.distinct())
        // The professional's session is closed so it does not stay connected into later tests.
        professional.first.disconnect()
    }

    // V2: in an audio call the professional turns the camera on -> the user is offered video too
    @Test
    fun whenTheProfessionalTurnsTheCameraOnInAnAudioCallTheUserCanSwitchToVideo() {
        val call = professionalCalls("audio")
        // With video false the professional publishes audio only; setting publishVideo later is
        // what should trigger the offer.
        val professional = professionalJoins(call.call!!.sessionId!!, video = false)
        // pick_up true answers the call as the screen opens, without the pick-up button.
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, Intent(app, VideoCallActivity::class.java).putExtra("pick_up", true)).setup().get()
        await("the professional's stream is shown") { screen.binding.subscriberContainer.childCount == 1 }
        assertEquals(View.VISIBLE, screen.binding.contentCallActions.visibility)

        professional.second.publishVideo = true
        // The offer comes as a dialog, so the latest dialog is polled and its accept button
        // clicked.
        await("the switch is offered") { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_accept_action).performClick()

        assertEquals(View.VISIBLE, screen.binding.contentVideocallActions.visibility)
        assertEquals(View.GONE, screen.binding.subscriberBlurred.visibility)
        professional.first.disconnect()
    }

    // A call that stopped ringing before it was answered can't be picked up: the screen closes
    @Test
    fun answeringACallThatIsNoLongerRingingClosesTheScreen() {
        val call = professionalCalls("audio")
        // The call is rejected through the stub before any screen opens, and waiting for
        // call_rejected makes sure that happened first.
        servers.control("call", """{"event":"call_rejected","uuid":"${call.call?.uuid}"}""")
        nextEvent("call_rejected")
        val screen = Robolectric.buildActivity(VideoCallActivity::class.java, Intent(app, VideoCallActivity::class.java).putExtra("pick_up", true)).setup().get()

        // The screen must close, and the stub must still show the call as rejected.
        await("the call screen closes") { screen.isFinishing }
        assertEquals("rejected", callOnServer(call.call?.uuid)["status"].asString)
    }

    // V3: the call screen reports its view and tells the user when the connection comes and goes
    @Test
    fun theCallScreenReportsItsViewAndTheConnectionChanges() {
        val call = professionalCalls("audio")
        val callEvents = mutableListOf<Intent>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { callEvents.add(intent) }
        }, IntentFilter("com.norrorex.event.videocall"))
        Robolectric.buildActivity(VideoCallActivity::class.java, Intent(app, VideoCallActivity::class.java)).setup()
        // single fails on no CallView event or on more than one, and it is read right after setup,
        // so the event must be sent during setup.
        val view = callEvents.single { it.getStringExtra("eventType") == "CallView" }
        assertEquals("audio", view.getStringExtra("callType"))
        assertEquals(call.call?.uuid, view.getStringExtra("callId"))

        val connectivity = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Both the default network and the active network info are cleared before the legacy
        // CONNECTIVITY_ACTION broadcast, so either check finds no connection; idling the looper
        // delivers it.
        connectivity.setDefaultNetworkActive(false)
        connectivity.setActiveNetworkInfo(null)
        @Suppress("DEPRECATION")
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.connection_lost), ShadowToast.getTextOfLatestToast())
    }

    /** A professional calls the customer; returns the call the user socket handed on. */
    private fun professionalCalls(type: String): IncomingCall {
        // The stub is asked to call PHONE, and its call_requested event must be the first item, as
        // each test instance starts with a new, empty queue.
        servers.control("call", """{"phone":"$PHONE","type":"$type"}""")
        val payload = events.poll(60, TimeUnit.SECONDS)
        assertNotNull("no call event on the user socket", payload)
        assertEquals("call_requested", payload!!.first)
        // The payload is parsed and handed on as main's UserSocket would; the call the client then
        // keeps is returned, so tests compare against that.
        VideoCallClient.handleIncomingCall(Gson().fromJson(payload.second, IncomingCall::class.java))
        return VideoCallClient.getConnectingCall()!!
    }

    /** The professional's side of the call: joins the session and publishes. */
    private fun professionalJoins(sessionId: String, video: Boolean = true): Pair<Session, Publisher> {
        // The professional's side is built with the video SDK; publishing starts only in
        // onConnected, once the session is connected.
        val session = Session.Builder(app, "project-key", sessionId).build()
        val publisher = Publisher.Builder(app).build().apply { publishVideo = video }
        session.setSessionListener(object : Session.SessionListener {
            override fun onConnected(session: Session) = session.publish(publisher)
            override fun onDisconnected(session: Session) = Unit
            override fun onStreamReceived(session: Session, stream: Stream) = Unit
            override fun onStreamDropped(session: Session, stream: Stream) = Unit
            override fun onError(session: Session, error: OpentokError) = Unit
        })
        session.connect("professional-token")
        // Idling the main looper lets the connect and publish callbacks run before returning.
        shadowOf(Looper.getMainLooper()).idle()
        return session to publisher
    }

    /**
     * Events with other names are dropped while searching, so a later nextEvent never sees them,
     * and the 60-second limit applies to each poll, not to the whole search.
     */
    private fun nextEvent(name: String): JsonObject {
        while (true) {
            val (event, json) = events.poll(60, TimeUnit.SECONDS) ?: error("no $name event on the user socket")
            if (event == name) return JsonParser.parseString(json).asJsonObject
        }
    }

    /**
     * Fetches the stub's calls list, and exactly one entry must carry this uuid, otherwise single
     * throws.
     */
    private fun callOnServer(uuid: String?): JsonObject =
        JsonParser.parseString(http("GET", "https://localhost/__stubs/calls", null)).asJsonArray
            .map { it.asJsonObject }.single { it["uuid"].asString == uuid }

    /**
     * Each pass idles the main looper by 50 ms of clock time and sleeps 20 ms of real time so
     * other threads can post back; gives up after 60 seconds of wall time.
     */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * Sends an optional JSON body, fails on any status of 400 or more, and returns the response
     * body as text.
     */
    private fun http(method: String, url: String, json: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = method
        if (json != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(json.toByteArray()) }
        }
        check(connection.responseCode < 400) { "$method $url: ${connection.responseCode}" }
        return connection.inputStream.bufferedReader().use { it.readText() }
    }
}
