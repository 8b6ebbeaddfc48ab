package com.norrorex.chat.presentation.features.chat

import android.net.Uri
import app.chat.ChatMessageReceivedHandler
import app.chat.ChatSocketClient
import app.chat.MessageDeletedHandler
import app.chat.MessageListHandler
import app.chat.MessageUpdateHandler
import app.chat.RoomStatusHandler
import app.chat.TypingStartHandler
import app.chat.TypingStopHandler
import org.json.JSONObject
import java.util.UUID

/**
 * The room's side of the chat socket: enters the room when the socket is ready, and sends the
 * user's text, files, voice notes, typing and read receipts. What the server sends goes to the
 * handlers, which update the activity.
 */
class ChatPresenter(private val activity: ChatActivity, private val roomId: Int) {

    val client = ChatSocketClient(activity).also {
        it.readyListener = this
        it.messageHandler = ChatMessageReceivedHandler(activity)
        it.typingHandler = TypingStartHandler(activity)
        it.stopTypingHandler = TypingStopHandler(activity)
        it.enterRoomHandler = RoomStatusHandler(activity)
        it.messageListHandler = MessageListHandler(activity)
        it.messageStatusHandler = MessageUpdateHandler(activity)
        it.roomAcceptedHandler = RoomStatusHandler(activity)
        it.roomRejectedHandler = RoomStatusHandler(activity)
        it.messageDeletedHandler = MessageDeletedHandler(activity)
    }

    /** The socket is ready: entering the room marks it read and brings its messages. */
    fun onReady() {
        client.socket?.emit("enterRoom", roomId)
    }

    fun sendText(text: String) {
        if (!client.isReady || text.isBlank()) return
        val tmpId = UUID.randomUUID().toString()
        client.socket?.emit("message", text, roomId, tmpId, "string")
        activity.addMessage(outgoing(tmpId, "string").put("string", text), false)
    }

    fun sendFile(uri: Uri) {
        val tmpId = client.sendFile(roomId, uri) ?: return
        activity.addMessage(outgoing(tmpId, "file").put("fileName", uri.lastPathSegment), false)
    }

    fun sendVoiceNote(messageId: String, uri: Uri, duration: String) {
        if (!client.isReady) return
        client.sendVoiceNote(messageId, roomId, uri)
        val attachment = JSONObject().put("type", "voice_note").put("druatino", duration)
        activity.addMessage(outgoing(messageId, "file").put("fileName", uri.lastPathSegment).put("attachment", attachment), false)
    }

    fun typing(typing: Boolean) {
        if (client.isReady) client.socket?.emit(if (typing) "typing" else "stopTyping", roomId)
    }

    fun markRead(messageId: String) {
        if (client.isReady) client.socket?.emit("messageStatus", JSONObject().put("messageId", messageId).put("status", 3))
    }

    fun disconnect() {
        client.delayHandler.removeCallbacksAndMessages(null)
        client.socket?.off()
        client.socket?.disconnect()
    }

    private fun outgoing(id: String, type: String) =
        JSONObject().put("id", id).put("type", type).put("status", 0).put("time", System.currentTimeMillis())
}
