/*
 * Drives one room over the chat socket. Creating it builds a ChatSocketClient that has this
 * presenter as its ready listener and a set of handlers, all bound to the activity, for what the
 * server sends. Once the client reports ready, onReady enters the room. Each send is emitted or
 * uploaded and also echoed into the activity as an outgoing message with a local id, status 0 and
 * isNew false. disconnect clears the client's delayed callbacks and closes the socket.
 */
package com.norrorex.chat.presentation.features.chat

import android.graphics.BitmapFactory
import android.net.Uri
import android.webkit.MimeTypeMap
import app.chat.ChatMessageReceivedHandler
import app.chat.ChatSocketClient
import app.chat.MessageDeletedHandler
import app.chat.MessageListHandler
import app.chat.MessageUpdateHandler
import app.chat.RoomStatusHandler
import app.chat.TypingStartHandler
import app.chat.TypingStopHandler
import app.chat.UriReader
import org.json.JSONObject
import java.io.File
import java.util.UUID

/**
 * The room's side of the chat socket: enters the room when the socket is ready, and sends the
 * user's text, images, files, voice notes, typing and read receipts. What the server sends goes to the
 * handlers, which update the activity.
 */
class ChatPresenter(private val activity: ChatActivity, private val roomId: Int) {

    val client = ChatSocketClient(activity).also {
        // The client calls onReady here when its socket is ready.
        it.readyListener = this
        it.messageHandler = ChatMessageReceivedHandler(activity)
        it.typingHandler = TypingStartHandler(activity)
        it.stopTypingHandler = TypingStopHandler(activity)
        // The same handler type serves entering the room and the room being accepted or rejected.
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
        // Text is dropped while the client is not ready, and blank text is never sent.
        if (!client.isReady || text.isBlank()) return
        // A random local id ties the echo shown now to the status updates the server sends for it
        // later.
        val tmpId = UUID.randomUUID().toString()
        client.socket?.emit("message", text, roomId, tmpId, "string")
        activity.addMessage(outgoing(tmpId, "string").put("string", text), false)
    }

    /** A picked image goes out as an image (from a copy in the cache), anything else as a file. */
    fun sendFile(uri: Uri) {
        // When the resolver knows no type, the type is guessed from the uri's file extension.
        val type = activity.contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
        if (type?.startsWith("image/") == true) return sendImage(uri)
        // A null local id from the client means nothing was sent, so no echo is shown.
        val tmpId = client.sendFile(roomId, uri) ?: return
        activity.addMessage(outgoing(tmpId, "file").put("fileName", UriReader.readFileName(activity, uri)), false)
    }

    private fun sendImage(uri: Uri) {
        // The image is copied into the cache so the upload and the echo's thumbnail both read a
        // local path.
        val copy = File(activity.cacheDir, "image_" + UUID.randomUUID())
        copy.writeBytes(UriReader.readBytes(activity, uri))
        // With inJustDecodeBounds only the width and height are read, without loading pixels.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(copy.path, size)
        val tmpId = client.sendImage(copy.path, roomId, "") ?: return
        activity.addMessage(
            outgoing(tmpId, "image").put("thumbUrl", copy.path).put("imageUrl", copy.path)
                .put("imageWidth", size.outWidth).put("imageHeight", size.outHeight), false
        )
    }

    fun sendVoiceNote(messageId: String, uri: Uri, duration: String) {
        if (!client.isReady) return
        client.sendVoiceNote(messageId, roomId, uri)
        // The voice note's echo is a file message with a voice_note attachment that carries the
        // duration.
        val attachment = JSONObject().put("type", "voice_note").put("druatino", duration)
        activity.addMessage(outgoing(messageId, "file").put("fileName", uri.lastPathSegment).put("attachment", attachment), false)
    }

    fun typing(typing: Boolean) {
        if (client.isReady) client.socket?.emit(if (typing) "typing" else "stopTyping", roomId)
    }

    fun markRead(messageId: String) {
        // The status 3 receipt is sent only while the client is ready.
        if (client.isReady) client.socket?.emit("messageStatus", JSONObject().put("messageId", messageId).put("status", 3))
    }

    fun disconnect() {
        // Delayed callbacks are removed first, then every socket listener, before the socket
        // disconnects.
        client.delayHandler.removeCallbacksAndMessages(null)
        client.socket?.off()
        client.socket?.disconnect()
    }

    /**
     * Each echo starts at status 0 and the current time until the server updates it.
     */
    private fun outgoing(id: String, type: String) =
        JSONObject().put("id", id).put("type", type).put("status", 0).put("time", System.currentTimeMillis())
}
