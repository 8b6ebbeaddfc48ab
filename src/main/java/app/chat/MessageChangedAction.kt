package app.chat

import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

/** The user is typing while the text field holds text. */
class MessageChangedAction(private val fragment: BottomChatFragment) : (String) -> Unit {
    override fun invoke(text: String) {
        fragment.listener?.onTyping(text.isNotEmpty())
    }
}
