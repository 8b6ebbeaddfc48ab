/*
 * Voice-button callback: passes the fragment to the class-level helper startVoiceNoteIfPermitted
 * on BottomChatFragment.
 */
package app.chat

import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

class StartVoiceNote(private val fragment: BottomChatFragment) : () -> Unit {
    override fun invoke() {
        BottomChatFragment.startVoiceNoteIfPermitted(fragment)
    }
}
