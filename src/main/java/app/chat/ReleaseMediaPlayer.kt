/*
 * Delete callback: stops the fragment's player, then releases it, leaving it unusable afterward.
 */
package app.chat

import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

class ReleaseMediaPlayer(private val fragment: BottomChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.mediaPlayer.stop()
        fragment.mediaPlayer.release()
    }
}
