/*
 * Keeps one Socket.IO connection for chat and sends Base64-encoded attachments over it.
 * Construction schedules a delayed connect. connect() builds the socket on first use and attaches
 * the listener fields. The send methods emit "message" events. Most listeners are objects built
 * with this client; an optional event is registered only if its handler field is already non-null
 * when connect() runs. Sends go out only while isReady is true and a socket exists, and nothing in
 * this class sets isReady.
 */
package app.chat

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.util.Base64
import com.norrorex.chat.presentation.features.chat.ChatPresenter
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import java.io.RandomAccessFile
import java.net.URISyntaxException
import java.util.Date
import java.util.Objects
import java.util.UUID

class ChatSocketClient(
    val activity: Activity,
) {
    var isReady: Boolean = false
    /**
     * Both Handlers use the no-argument constructor, so they post to the looper of the thread that
     * constructs the client.
     */
    val clearHandler = Handler()
    val delayHandler = Handler()
    var socket: Socket? = null

    /**
     * Read once at construction; connect() puts this value in the query string of the socket
     * address.
     */
    val jwt: String? = SdkModule.globalPreferencesHelper.get(PreferenceKey.NORROREX_JWT)
    var readyListener: ChatPresenter? = null
    var messageHandler: MessageHandler? = null
    var typingHandler: TypingHandler? = null
    var stopTypingHandler: StopTypingHandler? = null
    var enterRoomHandler: RoomStatusHandler? = null
    var messageListHandler: MessageListHandler? = null
    var messageStatusHandler: MessageStatusHandler? = null
    var roomAcceptedHandler: RoomAcceptedHandler? = null
    var roomRejectedHandler: RoomRejectedHandler? = null
    var messageDeletedHandler: MessageDeletedHandler? = null
    var connecting: Boolean = false
    var lastEventTime: Long = 0

    init {
        // Schedules ConnectRunnable, built with this client, one second after construction rather
        // than connecting inside the constructor.
        delayHandler.postDelayed(ConnectRunnable(this), 1000)
    }

    val connectingListener: Emitter.Listener =
        Emitter.Listener { args -> onConnectingEvent(args) }

    val reconnectingListener: Emitter.Listener =
        Emitter.Listener { args -> onReconnectingEvent(args) }

    val readyEventListener: Emitter.Listener = ReadyEventListener(this)

    val disconnectEventListener: Emitter.Listener = DisconnectEventListener(this)

    fun onError(args: Array<Any?>) {
        // The result is discarded, so socket "error" events have no visible effect.
        Objects.toString(args[0])
    }

    var lastPingTime: Long = 0

    val doctorListChangedListener: Emitter.Listener =
        Emitter.Listener { args -> onPingThrottled(args) }

    val messageEventListener: Emitter.Listener = MessageEventListener(this)

    val typingEventListener: Emitter.Listener = TypingEventListener(this)

    val stopTypingEventListener: Emitter.Listener = StopTypingEventListener(this)

    val enterRoomEventListener: Emitter.Listener = EnterRoomEventListener(this)

    val messageListEventListener: Emitter.Listener = MessageListEventListener(this)

    val messageStatusEventListener: Emitter.Listener = MessageStatusEventListener(this)

    val messageDeletedEventListener: Emitter.Listener = MessageDeletedEventListener(this)

    val roomAcceptedEventListener: Emitter.Listener = RoomAcceptedEventListener(this)

    val roomRejectedEventListener: Emitter.Listener = RoomRejectedEventListener(this)

    val connectEventListener: Emitter.Listener = ConnectEventListener(this)

    val errorEventListener: Emitter.Listener = ErrorEventListener(this)

    // Updates the timestamp at most once per second
    fun onPingThrottled(args: Array<Any?>) {
        try {
            if (this.lastPingTime + 1000 < System.currentTimeMillis()) {
                this.lastPingTime = System.currentTimeMillis()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This method, onReconnectingEvent and onConnectEvent all stamp lastEventTime, so it holds the
     * time of the latest of those three events.
     */
    fun onConnectingEvent(args: Array<Any?>) {
        lastEventTime = Date().time
    }

    fun onReconnectingEvent(args: Array<Any?>) {
        lastEventTime = Date().time
    }

    fun onConnectEvent(args: Array<Any?>) {
        lastEventTime = Date().time
    }

    fun connect() {
        // Guards the whole body. Nothing in this class sets connecting back to false, so after the
        // first call every later call returns here.
        if (this.connecting) {
            return
        }
        this.connecting = true
        if (this.socket == null) {
            val opts: IO.Options = IO.Options()
            // forceNew asks the client for a fresh manager instead of reusing a shared one for the
            // same address.
            opts.forceNew = true
            opts.reconnection = true
            // Equal minimum and maximum delays give a fixed 5 s gap between retries. Int.MAX_VALUE
            // attempts means retrying effectively never stops.
            opts.reconnectionDelay = 5000
            opts.reconnectionDelayMax = 5000
            opts.reconnectionAttempts = Int.MAX_VALUE
            try {
                this.socket =
                    IO.socket("https://chat-server.example/?jwt=$jwt", opts)
            } catch (e: URISyntaxException) {
                // Wraps the checked URISyntaxException, so a malformed address makes connect()
                // throw an unchecked exception.
                throw RuntimeException(e)
            }
        }
        this.socket!!.on("connecting", this.connectingListener)
        this.socket!!.on("reconnecting", this.reconnectingListener)
        this.socket!!.on("disconnect", this.disconnectEventListener)
        this.socket!!.on("ready", this.readyEventListener)
        this.socket!!.on("doctorListChanged", this.doctorListChangedListener)
        // Handlers assigned after connect() has run do not get their events registered, because
        // this block is not repeated.
        if (this.messageHandler != null) {
            this.socket!!.on("message", this.messageEventListener)
        }
        if (this.typingHandler != null) {
            this.socket!!.on("typing", this.typingEventListener)
        }
        if (this.stopTypingHandler != null) {
            this.socket!!.on("stopTyping", this.stopTypingEventListener)
        }
        if (this.enterRoomHandler != null) {
            this.socket!!.on("enterRoom", this.enterRoomEventListener)
        }
        if (this.messageListHandler != null) {
            this.socket!!.on("messageList", this.messageListEventListener)
        }
        if (this.messageStatusHandler != null) {
            this.socket!!.on("messageStatus", this.messageStatusEventListener)
        }
        if (this.messageDeletedHandler != null) {
            this.socket!!.on("message_deleted", this.messageDeletedEventListener)
        }
        // Unlike the optional events above, the room accepted and rejected listeners are attached
        // whether or not their handler fields are set.
        this.socket!!.on("room_accepted", this.roomAcceptedEventListener)
        this.socket!!.on("room_rejected", this.roomRejectedEventListener)
        this.socket!!.on("connect", Emitter.Listener { args -> onConnectEvent(args) })
        this.socket!!.on("connect_error", Emitter.Listener { args ->
            onConnectError(
                args
            )
        })
        this.socket!!.on("connect_timeout", Emitter.Listener { args ->
            onConnectTimeout(
                args
            )
        })
        this.socket!!.on(
            "reconnect",
            Emitter.Listener { args ->
                onReconnect(
                    args
                )
            })
        this.socket!!.on(
            "reconnect_attempt",
            Emitter.Listener { args ->
                onReconnectAttempt(
                    args
                )
            })
        this.socket!!.on(
            "reconnect_error",
            Emitter.Listener { args ->
                onReconnectError(
                    args
                )
            })
        this.socket!!.on(
            "reconnect_failed",
            Emitter.Listener { args ->
                onReconnectFailed(
                    args
                )
            })
        this.socket!!.on(
            "error", Emitter.Listener { args ->
                onError(
                    args
                )
            })
        // On an already connected socket, the ready callback is invoked directly and connect() is
        // not called again.
        if (this.socket!!.connected()) {
            val readyListener: ChatPresenter? = this.readyListener
            if (readyListener != null) {
                readyListener.onReady()
                return
            }
            return
        }
        this.socket!!.connect()
    }

    fun onReconnectFailed(args: Array<Any?>) {
    }

    fun onReconnectError(args: Array<Any?>) {
    }

    fun onReconnectAttempt(args: Array<Any?>) {
    }

    fun onReconnect(args: Array<Any?>) {
    }

    fun onConnectTimeout(args: Array<Any?>) {
    }

    fun onConnectError(args: Array<Any?>) {
    }

    /**
     * Returns null if the client is not ready, or if reading the file fails before the id is
     * generated. If only the emit throws, the generated id is still returned.
     */
    fun sendFile(roomId: Int, uri: Uri): String? {
        var tmpId: String? = null
        if (isReady && socket != null) {
            // Passing null removes every pending callback and message on clearHandler, not just
            // those for this room.
            clearHandler.removeCallbacksAndMessages(null)
            try {
                val bytes: ByteArray = UriReader.readBytes(activity, uri)
                // NO_WRAP keeps the Base64 text on one line, without inserted newlines.
                val dataEncoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
                tmpId = UUID.randomUUID().toString()
                // Argument order is data, room, temporary id, kind, file name, 0, "ordinary",
                // category. sendVoiceNote emits the same shape and differs only in category.
                socket!!.emit(
                    "message",
                    dataEncoded,
                    roomId,
                    tmpId,
                    "file",
                    UriReader.readFileName(activity, uri),
                    0,
                    "ordinary",
                    "uncategorized"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tmpId
    }

    /**
     * Emits the shorter argument list: there is no file name and no trailing fields, and the
     * caption goes in place of the name.
     */
    fun sendImage(path: String, roomId: Int, message: String): String? {
        var tmpId: String? = null
        if (isReady && socket != null) {
            clearHandler.removeCallbacksAndMessages(null)
            try {
                // Sizes the buffer from the file length and fills it with one read call. use
                // closes the file even if reading throws.
                val buffer = RandomAccessFile(path, "r").use { raf ->
                    ByteArray(raf.length().toInt()).also { raf.read(it) }
                }
                val encodedBytes = Base64.encodeToString(buffer, Base64.NO_WRAP)
                tmpId = UUID.randomUUID().toString()
                socket!!.emit(
                    "message",
                    encodedBytes,
                    roomId,
                    tmpId,
                    "image",
                    message
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tmpId
    }

    /**
     * The caller supplies tmpId, so nothing is returned. A failed read or emit is printed and the
     * voice note is silently not sent.
     */
    fun sendVoiceNote(tmpId: String, roomId: Int, contentUri: Uri) {
        if (isReady && socket != null) {
            clearHandler.removeCallbacksAndMessages(null)
            try {
                val bytes: ByteArray = UriReader.readBytes(activity, contentUri)
                val dataEncoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
                socket!!.emit(
                    "message",
                    dataEncoded,
                    roomId,
                    tmpId,
                    "file",
                    UriReader.readFileName(activity, contentUri),
                    0,
                    "ordinary",
                    "voice_note"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun cancelPendingSends(roomId: Int) {
        // Clears every pending callback and message on clearHandler, whatever room is passed.
        clearHandler.removeCallbacksAndMessages(null)
    }
}
