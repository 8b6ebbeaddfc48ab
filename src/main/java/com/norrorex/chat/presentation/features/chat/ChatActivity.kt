/*
 * Runs the chat room with one professional. onCreate resolves the professional from the hash extra
 * and finishes when no room id is found. It then builds the title bar, message list, status bar
 * and input fragment, starts a room reload on the IO dispatcher, and creates the presenter last.
 * Socket handlers and the presenter call the public methods below, which edit messages, the one
 * list the adapter draws. addMessage and addTyping keep a typing entry at the end of that list.
 * The pending-messages receiver is registered only between onResume and onPause, and only when a
 * room was found.
 */
package com.norrorex.chat.presentation.features.chat

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.AppointmentService
import app.chat.ChatAdapter
import app.chat.ChatScrollListener
import app.chat.ChatTitleBar
import app.chat.PendingMessagesReceiver
import app.chat.PreferenceKey
import app.chat.ReloadSuspendAction
import app.chat.RoomModelMapper
import app.chat.RoomState
import app.chat.RoomsRepository
import app.chat.SdkModule
import app.chat.StatusBarListener
import app.chat.Success
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.AppointmentRoom
import com.norrorex.chat.domain.entities.AppointmentStatus
import com.norrorex.chat.domain.entities.AppointmentType
import com.norrorex.chat.domain.entities.ChatMessage
import com.norrorex.chat.domain.entities.Professional
import com.norrorex.chat.domain.entities.RoomStatus
import com.norrorex.chat.fcm.NorrorexFirebaseMessagingService
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The chat room with one professional (extra "doctorUserHash", from the list or a notification):
 * the room's messages over the chat socket, the professional typing, message statuses, the
 * appointment status bar and the input bar.
 */
class ChatActivity : BaseActivity(), BottomChatFragment.BottomChatListener, StatusBarListener {

    /** The room id, as text. */
    @JvmField
    var userId: String = ""
    /**
     * Taken from the lookup in onCreate. Its hash marks which messages come from the professional.
     */
    @JvmField
    var professional: Professional? = null
    lateinit var fab: FloatingActionButton
    /**
     * Each RoomState posted here redraws the input bar's visibility and the appointment status
     * bar.
     */
    val rooms = MutableLiveData<RoomState>()
    val action = RoomsRepository(SdkModule.apiClient, RoomModelMapper())
    lateinit var presenter: ChatPresenter

    /**
     * The adapter draws this list directly, so every change must be followed by one of the
     * adapter's notify calls.
     */
    val messages = ArrayList<ChatMessage>()
    private lateinit var adapter: ChatAdapter
    private lateinit var list: RecyclerView
    private lateinit var statusBar: StatusBarView
    private val pendingMessagesReceiver = PendingMessagesReceiver(this)
    /**
     * A cancelled pick gives a null uri and sends nothing.
     */
    private val pickFile = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { presenter.sendFile(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val hash = intent.getStringExtra("doctorUserHash").orEmpty()
        val found = (SdkModule.professionalRepository.value as AppointmentService).getProfessionalByHash(hash)
        // Only a Success holding a Professional that has a room yields an id; any other result
        // closes the screen.
        val roomId = ((found as? Success)?.value as? Professional)?.room?.id
        if (roomId == null) {
            finish()
            return
        }
        professional = found.value as Professional
        // userId stays empty when the screen closes early, which is what onResume and onPause
        // check before using the receiver.
        userId = roomId.toString()
        setContentView(R.layout.norrorex_activity_chat)

        findViewById<FrameLayout>(R.id.chat_title_bar)
            .addView(ChatTitleBar(this, professional!!.name, professional!!.title))
        statusBar = findViewById(R.id.chat_status_bar)
        statusBar.listener = this
        adapter = ChatAdapter(this, messages, SdkModule.globalPreferencesHelper.get(PreferenceKey.NORROREX_JWT))
        list = findViewById(R.id.chat_messages)
        // stackFromEnd keeps a short conversation anchored to the bottom like a chat.
        list.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        list.adapter = adapter
        list.addOnScrollListener(ChatScrollListener(this))
        fab = findViewById(R.id.chat_scroll_down)
        fab.setOnClickListener { scrollToBottom() }
        // The fragment is added only on a fresh start. After recreation the restored fragment is
        // found, and its listener is set again because the listener does not survive recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.chat_bottom_bar, BottomChatFragment()).commitNow()
        }
        (supportFragmentManager.findFragmentById(R.id.chat_bottom_bar) as BottomChatFragment).listener = this

        rooms.observe(this) { state ->
            renderByStatus(state.room.status)
            renderAppointment(state.room.currentAppointment)
        }
        // The room reload runs off the main thread with this scope passed in.
        lifecycleScope.launch(Dispatchers.IO) { ReloadSuspendAction(this@ChatActivity, roomId)(this) }
        // Created last, after the list and adapter exist, because its socket handlers call back
        // into this activity.
        presenter = ChatPresenter(this, roomId)
    }

    override fun onResume() {
        super.onResume()
        if (userId.isEmpty()) return
        LocalBroadcastManager.getInstance(this).registerReceiver(
            pendingMessagesReceiver, IntentFilter(getString(R.string.norrorex_local_broadcast_gcm_message_received))
        )
        // While the room is open, the pending-messages notification is dismissed.
        NorrorexFirebaseMessagingService.hidePendingMessagesNotification(this)
    }

    override fun onPause() {
        if (userId.isNotEmpty()) LocalBroadcastManager.getInstance(this).unregisterReceiver(pendingMessagesReceiver)
        super.onPause()
    }

    override fun onDestroy() {
        // The presenter is missing when onCreate finished early, so it is only disconnected if it
        // was created.
        if (::presenter.isInitialized) presenter.disconnect()
        super.onDestroy()
    }

    /** Tells the app's tracking what happened in the room. */
    fun sendEvent(key: String, value: String) {
        // The room id is sent as a number, or 0 when userId does not parse as one.
        val intent = Intent(getString(R.string.norrorex_local_broadcast_event))
            .putExtra("event_key", key)
            .putExtra("event_value", value)
            .putExtra("roomId", userId.toIntOrNull() ?: 0)
            .putExtra("professionalHash", professional?.hash)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Adds a message of the socket; a new one from the professional is reported read at once,
     * since the room is open.
     */
    fun addMessage(json: JSONObject, isNew: Boolean) {
        val message = ChatMessage.from(json, professional?.hash)
        // A message whose id is already listed is ignored, so a repeat from the socket shows once.
        // The typing entry is never matched.
        if (messages.any { it.id == message.id && it.type != ChatMessage.TYPING }) return
        // The typing entry is taken out here and put back after the new message, so it stays last.
        val typing = messages.indexOfFirst { it.type == ChatMessage.TYPING }
        if (typing >= 0) messages.removeAt(typing)
        // The last entry that is not a date decides whether a date header, carrying the new
        // message's time, goes in first.
        if (ChatMessage.needsDateHeader(messages.lastOrNull { it.type != ChatMessage.DATE }, message)) {
            messages.add(ChatMessage(null, ChatMessage.DATE, message.time))
        }
        messages.add(message)
        if (typing >= 0) messages.add(ChatMessage(null, ChatMessage.TYPING, null))
        adapter.notifyDataSetChanged()
        scrollToBottom()
        // Only messages passed with isNew that came from the professional get a read receipt; the
        // presenter's own echoes pass false and send none.
        if (isNew && message.fromUserHash == professional?.hash) message.id?.let { presenter.markRead(it) }
    }

    fun clearMessages() {
        // The typing entry survives clearing so the indicator is kept.
        messages.removeAll { it.type != ChatMessage.TYPING }
        adapter.notifyDataSetChanged()
    }

    fun addTyping() {
        // There is at most one typing entry.
        if (messages.any { it.type == ChatMessage.TYPING }) return
        messages.add(ChatMessage(null, ChatMessage.TYPING, null))
        adapter.notifyItemInserted(messages.size - 1)
        scrollToBottom()
    }

    fun removeTyping() {
        val index = messages.indexOfFirst { it.type == ChatMessage.TYPING }
        if (index < 0) return
        messages.removeAt(index)
        adapter.notifyItemRemoved(index)
    }

    fun deleteMessage(messageId: String) {
        val index = messages.indexOfFirst { it.id == messageId }
        if (index < 0) return
        // The row stays in place; its type becomes 11 for a message from the professional, 10
        // otherwise, and the row redraws.
        messages[index].type = if (messages[index].fromUserHash == professional?.hash) 11 else 10
        adapter.notifyItemChanged(index)
    }

    /** A status update of one of the user's messages; only the fields it carries change. */
    fun updateMessage(
        id: String, status: Int, time: Long?, thumbUrl: String?, imageUrl: String?, imageWidth: Long?,
        imageHeight: Long?, fileUrl: String?, fileName: String?, fileSize: Long?, attachmentType: String?,
        attachmentDuration: String?
    ) {
        // An update for an id not in the list is dropped.
        val index = messages.indexOfFirst { it.id == id }
        if (index < 0) return
        messages[index].apply {
            this.status = status
            time?.let { this.time = it }
            thumbUrl?.let { this.thumbUrl = it }
            imageUrl?.let { this.imageUrl = it }
            imageWidth?.let { this.imageWidth = it }
            imageHeight?.let { this.imageHeight = it }
            fileUrl?.let { this.fileUrl = it }
            fileName?.let { this.fileName = it }
            fileSize?.let { this.fileSize = it }
            // A duration is applied only when the attachment type is voice_note.
            attachmentDuration?.let { if (attachmentType == "voice_note") durationAttachmentType = it }
        }
        adapter.notifyItemChanged(index)
    }

    /** A room the professional turned down takes no more messages. */
    fun renderByStatus(status: RoomStatus?) {
        // Only a REJECTED room hides the input bar; any other status, null included, shows it.
        findViewById<View>(R.id.chat_bottom_bar).visibility = if (status == RoomStatus.REJECTED) View.GONE else View.VISIBLE
    }

    fun renderAppointment(appointment: AppointmentRoom?) {
        (statusBar.getChildAt(0) as ViewGroup).removeAllViews()
        statusBar.appointmentRoom = appointment
        statusBar.visibility = View.VISIBLE
        // Appointments of type PAST get the payment variants of each status.
        val payment = appointment?.type == AppointmentType.PAST
        when (appointment?.status) {
            AppointmentStatus.PENDING -> if (payment) statusBar.showPendingPaymentStatus() else statusBar.showPendingStatus()
            AppointmentStatus.ACCEPTED -> statusBar.showAcceptedStatus()
            AppointmentStatus.DECLINED -> if (payment) statusBar.showChargeDeclinedStatus() else statusBar.showDeclinedStatus()
            AppointmentStatus.CANCELLED -> if (payment) statusBar.showChargeCancelledStatus() else statusBar.showCancelledStatus()
            AppointmentStatus.EXPIRED -> if (payment) statusBar.showExpiredPaymentStatus() else statusBar.showExpiredAppointmentStatus()
            AppointmentStatus.FINISHED -> if (payment) statusBar.showFinishedPaymentStatus() else statusBar.showFinishedAppointmentStatus()
            AppointmentStatus.UNPAID -> statusBar.showUnpaidStatus()
            else -> statusBar.visibility = View.GONE
        }
    }

    override fun onStatusSelected(id: String, status: AppointmentStatus) {
        when (status) {
            // Pending and unpaid appointments open the payment screen, accepted ones their detail;
            // any other status hides the bar.
            AppointmentStatus.PENDING, AppointmentStatus.UNPAID -> launchAppointmentPayment(this, id)
            AppointmentStatus.ACCEPTED -> launchAppointmentDetail(this, id)
            else -> statusBar.visibility = View.GONE
        }
    }

    override fun onSendText(text: String) = presenter.sendText(text)

    /**
     * Any MIME type can be picked, and the presenter decides whether it goes out as an image or a
     * file.
     */
    override fun onSendFile() = pickFile.launch("*/*")

    override fun onSendVoiceNote(messageId: String, uri: Uri, duration: String) =
        presenter.sendVoiceNote(messageId, uri, duration)

    override fun onTyping(typing: Boolean) = presenter.typing(typing)

    private fun scrollToBottom() {
        // An empty list is skipped, since position -1 is not valid.
        if (messages.isNotEmpty()) list.scrollToPosition(messages.size - 1)
    }
}
