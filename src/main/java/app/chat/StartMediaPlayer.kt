package app.chat

import android.media.MediaPlayer
import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

class StartMediaPlayer(private val fragment: BottomChatFragment) : () -> Unit {
    override fun invoke() {
        // Creates a new player on each tap; the synchronous prepare() must finish before start().
        // The first tap finds no player yet, so reading the unset property throws and is ignored.
        runCatching { fragment.mediaPlayer.release() }
        fragment.mediaPlayer = MediaPlayer().apply {
            setDataSource(fragment.outputFilePath)
            prepare()
            start()
        }
    }
}
