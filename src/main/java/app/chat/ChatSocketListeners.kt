package app.chat

import com.norrorex.chat.domain.entities.RoomStatus
import io.socket.emitter.Emitter
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

// The chat socket's event listeners (see ChatSocketClient.connect): each one reads its event's
// payload and hands it to the handler set on the client, which updates the room on the UI thread.

/** Connects the client once its constructor has returned. */
class ConnectRunnable(private val client: ChatSocketClient) : Runnable {
    override fun run() = client.connect()
}

/** "ready": the server accepted the token; messages can be sent from now on. */
class ReadyEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.isReady = true
        client.readyListener?.onReady()
    }
}

class DisconnectEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.isReady = false
    }
}

class ConnectEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) = client.onConnectEvent(arrayOf(*args))
}

class ErrorEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) = client.onError(arrayOf(*args))
}

/** "message": one message written in a room, as a JSON object. */
class MessageEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.messageHandler?.handleOnUiThread(json(args[0]))
    }
}

/** "messageList": the room's messages, oldest first, answered to enterRoom. */
class MessageListEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val list = args[0] as? JSONArray ?: JSONArray(args[0].toString())
        client.messageListHandler?.handleOnUiThread(list)
    }
}

class MessageStatusEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.messageStatusHandler?.updateOnUiThread(json(args[0]))
    }
}

class MessageDeletedEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.messageDeletedHandler?.deleteOnUiThread(json(args[0]).getString("messageId"))
    }
}

/** "typing" / "stopTyping": the room id where the professional starts or stops typing. */
class TypingEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.typingHandler?.addTypingOnUiThread(args[0].toString().toInt())
    }
}

class StopTypingEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.stopTypingHandler?.removeTypingOnUiThread(args[0].toString().toInt())
    }
}

/** "enterRoom": {roomId, status} of the room the user entered. */
class EnterRoomEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        val room = json(args[0])
        client.enterRoomHandler?.updateRoomStatusOnUiThread(room.getInt("roomId"), roomStatus(room.optString("status")))
    }
}

/** "room_accepted" / "room_rejected": {roomId} whose professional took or turned down the room. */
class RoomAcceptedEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.roomAcceptedHandler?.updateRoomStatusOnUiThread(json(args[0]).getInt("roomId"), RoomStatus.ACCEPTED)
    }
}

class RoomRejectedEventListener(private val client: ChatSocketClient) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        client.roomRejectedHandler?.updateRoomStatusOnUiThread(json(args[0]).getInt("roomId"), RoomStatus.REJECTED)
    }
}

private fun json(arg: Any?): JSONObject = arg as? JSONObject ?: JSONObject(arg.toString())

private fun roomStatus(value: String): RoomStatus? =
    RoomStatus.entries.firstOrNull { it.name == value.uppercase(Locale.ROOT) }
