/*
 * Forwards typed text to the fragment's listener; nothing happens when the listener is null.
 */
package app.chat

import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

class TextSendLambda(private val fragment: BottomChatFragment) : (String) -> Unit {
    override fun invoke(p1: String) {
        fragment.listener?.onSendText(p1)
    }
}
