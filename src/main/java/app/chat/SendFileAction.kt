/*
 * Forwards file selection to the fragment's listener, or does nothing without one.
 */
package app.chat

import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

class SendFileAction(private val fragment: BottomChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.listener?.onSendFile()
    }
}
