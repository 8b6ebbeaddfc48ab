/*
 * Opens the chat room with one professional in a signed-in app and drives it through actions such
 * as SendMessageAction, and through control calls that make the server or its socket push events.
 * Before each test the server is reset and the professional list is refreshed through the SDK's
 * AppointmentService, so the room id can be read from its cache. ChatActivity is then started for
 * the professional's hash and held until the welcome message arrives. Tests wait on room.messages
 * and on the requests the server recorded, and the activity is torn down after each one.
 */
package com.norrorex.chat.presentation.features.chat

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.AppointmentRepository2
import app.chat.AppointmentService
import app.chat.Mapper
import app.chat.ProfessionalListViewModel
import app.chat.RefreshProfessionalsAction
import app.chat.SdkModule
import app.chat.SendFileAction
import app.chat.SendMessageAction
import app.chat.StartVoiceNote
import app.chat.StopRecording
import com.google.gson.JsonParser
import com.norrorex.chat.ChatTestSupport.app
import com.norrorex.chat.ChatTestSupport.startSignedIn
import com.norrorex.chat.ChatTestSupport.waitFor
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.AppointmentRoom
import com.norrorex.chat.domain.entities.AppointmentStatus
import com.norrorex.chat.domain.entities.AppointmentType
import com.norrorex.chat.domain.entities.ChatMessage
import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment
import com.norrorex.testing.StubServers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/** The chat room with a professional, against the stand-in chat server and its socket. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    /**
     * The ClassRule servers are shared by every test; the reset in openRoom keeps their data
     * apart. CHAT names the host whose requests are inspected.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val servers = StubServers()
        const val CHAT = "chat-server.example"
        const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAADCAIAAAA2iEnWAAAAEElEQVR4nGP4z8AARAwoFABE0AX7pM/egAAAAABJRU5ErkJggg=="
        const val WELCOME = "Hello, I am Laura, your general practitioner. Tell me how you feel."
    }

    private lateinit var screen: ActivityController<ChatActivity>
    private lateinit var room: ChatActivity
    /**
     * Taken from the professionals cache and passed to every control call, so the pushed events
     * reach this room.
     */
    private var roomId = 0

    @Before
    fun openRoom() {
        servers.control("reset")
        startSignedIn(servers)
        // The cast to AppointmentService gives access to professionalsCache after the refresh.
        val service = SdkModule.professionalRepository.value as AppointmentService
        // runBlocking returns only after the refresh and any coroutines it starts in this scope
        // finish, so the cache is filled before it is read below.
        runBlocking {
            RefreshProfessionalsAction(ProfessionalListViewModel(service, AppointmentRepository2(SdkModule.doctorsClient, Mapper.INSTANCE)))(this)
        }
        // Throws if the professional, its room or the room id is missing, which fails setup early.
        roomId = service.professionalsCache.professionals.first { it.hash == "pro-gp-1" }.room!!.id!!
        val intent = Intent(app, ChatActivity::class.java).putExtra("doctorUserHash", "pro-gp-1")
        screen = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        room = screen.get()
        // Setup ends only when the history shows the welcome text, so every test starts with a
        // loaded room.
        waitFor { room.messages.any { it.string == WELCOME } }
    }

    @After
    fun close() {
        // Pause, stop and destroy, in that order, so this room is closed before the next test
        // opens another.
        screen.pause().stop().destroy()
    }

    /**
     * The first message with exactly this text, or null.
     */
    private fun message(text: String) = room.messages.firstOrNull { it.string == text }

    @Test
    fun historyIncomingMessageTypingAndReadReceipt() {
        // The history starts with a date separator row, and the welcome message itself is type 1.
        assertEquals(ChatMessage.DATE, room.messages.first().type)
        assertEquals(1, message(WELCOME)!!.type)

        // Typing true appends a typing row at the end; typing false must remove every typing row.
        servers.control("typing", """{"room":$roomId,"typing":true}""")
        waitFor { room.messages.lastOrNull()?.type == ChatMessage.TYPING }
        servers.control("typing", """{"room":$roomId,"typing":false}""")
        waitFor { room.messages.none { it.type == ChatMessage.TYPING } }

        // The server answers with the id of the message it pushed, and the app must then report a
        // status for that id.
        val sent = JsonParser.parseString(
            servers.control("professional-message", """{"room":$roomId,"string":"How is the fever?"}""")
        ).asJsonObject["id"].asString
        waitFor { message("How is the fever?") != null }
        // Passes once a messageStatus request body holds both that id and a 3, the last status the
        // send test below waits for.
        waitFor {
            servers.requests(CHAT, "messageStatus").any { it.body.toString().contains(sent) && it.body.toString().contains("3") }
        }
    }

    @Test
    fun sentTextMovesFromSentToReceivedToRead() {
        val bar = room.supportFragmentManager.findFragmentById(R.id.chat_bottom_bar) as BottomChatFragment
        // A sent text starts at status 0 locally and goes to 1 once the server takes it; statuses
        // 2 and 3 are then pushed by control calls.
        SendMessageAction(bar)("I have a headache")
        assertEquals(0, message("I have a headache")!!.status)
        waitFor { message("I have a headache")!!.status == 1 }
        servers.control("message-status", """{"room":$roomId,"status":2}""")
        waitFor { message("I have a headache")!!.status == 2 }
        servers.control("message-status", """{"room":$roomId,"status":3}""")
        waitFor { message("I have a headache")!!.status == 3 }
        val row = room.findViewById<RecyclerView>(R.id.chat_messages)
        // Measures and lays out the list at 1000 by 4000 pixels so a holder exists for the message
        // row.
        row.measure(1000, 4000)
        row.layout(0, 0, 1000, 4000)
        val status = row.findViewHolderForAdapterPosition(room.messages.indexOf(message("I have a headache")))!!
            .itemView.findViewById<android.widget.ImageView>(R.id.message_status)
        // Status 3 shows the filled double check icon.
        assertEquals(R.drawable.norrorex_ic_double_check_fill, shadowOf(status.drawable).createdFromResId)
    }

    @Test
    fun pickedFileImageAndRecordedVoiceNoteGoOutOverTheSocket() {
        val bar = room.supportFragmentManager.findFragmentById(R.id.chat_bottom_bar) as BottomChatFragment
        // The file has four bytes, so the file message must report fileSize 4.
        val file = File(app.cacheDir, "analysis.pdf").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        SendFileAction(bar)()
        // The picker is only recorded, and its result is fed back by hand with a file URI.
        val picker = shadowOf(room).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(room).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitFor { room.messages.any { it.type == 6 && it.fileSize == 4L && it.fileName == "analysis.pdf" } }

        val png = File(app.cacheDir, "rash.png").apply { writeBytes(Base64.getDecoder().decode(PNG)) }
        SendFileAction(bar)()
        shadowOf(room).receiveResult(shadowOf(room).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        // The image message must carry an https URL, along with a width read from the file.
        waitFor { room.messages.any { it.type == 4 && it.imageUrl!!.startsWith("https://") && it.imageWidth == 2L } }

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        StartVoiceNote(bar)()
        StopRecording(bar)()
        // Bytes are written to the output path after stopping, so the file exists with content
        // when the note is sent.
        File(bar.outputFilePath!!).writeBytes(byteArrayOf(9, 9))
        // With a recording pending, send is called with the text 3, and the test then expects a
        // type 12 message at status 1 with a file URL.
        SendMessageAction(bar)("3")
        waitFor { room.messages.any { it.type == 12 && it.status == 1 && it.fileUrl != null } }
        // The bodies of all message requests; at least one must name voice_note.
        val kinds = servers.requests(CHAT, "message").map { it.body.toString() }
        assertTrue(kinds.any { "voice_note" in it })
    }

    @Test
    fun rejectedRoomHidesTheInputBarAndAppointmentsShowInTheStatusBar() {
        // A rejected room status must hide the bottom input bar.
        servers.control("room-status", """{"room":$roomId,"status":"rejected"}""")
        waitFor { room.findViewById<View>(R.id.chat_bottom_bar).visibility == View.GONE }

        val bar = room.findViewById<StatusBarView>(R.id.chat_status_bar)
        // renderAppointment is called directly: future pending shows the pending button, past
        // pending shows the payment button, past declined can be closed to hide the bar, and
        // future accepted opens the appointment with its id.
        room.renderAppointment(AppointmentRoom("a1", AppointmentType.FUTURE, AppointmentStatus.PENDING, null, null))
        assertNotNull(bar.findViewById<View>(R.id.appointment_status_bar_pending_button))
        room.renderAppointment(AppointmentRoom("a1", AppointmentType.PAST, AppointmentStatus.PENDING, null, null))
        assertNotNull(bar.findViewById<View>(R.id.pending_payment_status_bar_button))
        room.renderAppointment(AppointmentRoom("a1", AppointmentType.PAST, AppointmentStatus.DECLINED, null, null))
        bar.findViewById<View>(R.id.appointment_status_bar_declined_close_button).performClick()
        assertEquals(View.GONE, bar.visibility)
        room.renderAppointment(AppointmentRoom("a1", AppointmentType.FUTURE, AppointmentStatus.ACCEPTED, null, null))
        bar.findViewById<View>(R.id.appointment_status_bar_button).performClick()
        assertEquals("a1", shadowOf(room).nextStartedActivity.getStringExtra("appointment_id_key"))
    }
}
