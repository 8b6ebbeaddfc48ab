package app.chat

import com.norrorex.chat.presentation.features.chat.ChatActivity
import org.json.JSONArray

/**
 * Shows a room's history: every message of the list, oldest first.
 */
class MessageListHandler(private val activity: ChatActivity) {
    fun handleOnUiThread(messages: JSONArray) = activity.runOnUiThread { handle(messages) }

    fun handle(messages: JSONArray) {
        activity.clearMessages()
        for (i in 0 until messages.length()) activity.addMessage(messages.getJSONObject(i), false)
    }
}
