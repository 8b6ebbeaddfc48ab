/*
 * Passes the recorded file and its duration to the fragment's listener, then sets recording back
 * to idle.
 */
package app.chat

import android.net.Uri
import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment
import java.io.File

class VoiceNoteSendLambda(private val fragment: BottomChatFragment) : (String) -> Unit {
    override fun invoke(duration: String) {
        fragment.outputFilePath?.let { audio ->
            fragment.listener?.onSendVoiceNote(fragment.messageId, Uri.fromFile(File(audio)), duration)
        }
        // Resets even when no recording path exists.
        fragment.viewModel.recordingState.value = RecordingState.Idle
    }
}
