/*
 * Stop callback: stops, resets and releases the fragment's recorder in that order; it's unusable
 * afterwards.
 */
package app.chat

import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

class StopRecording(private val fragment: BottomChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.mediaRecorder.stop()
        fragment.mediaRecorder.reset()
        fragment.mediaRecorder.release()
    }
}
