package app.chat

import com.norrorex.chat.presentation.features.chat.ChatActivity

/**
 * A message was deleted: its row shows as deleted.
 */
class MessageDeletedHandler(private val activity: ChatActivity) {
    fun deleteOnUiThread(messageId: String) = activity.runOnUiThread { activity.deleteMessage(messageId) }
}
