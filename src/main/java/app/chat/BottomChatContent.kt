/*
 * Draws the bottom chat bar, passing it the current recording state and a fresh action object per
 * callback, each holding the same fragment.
 */
package app.chat

import androidx.compose.runtime.Composable
import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

class BottomChatContent(private val fragment: BottomChatFragment) {

    @Composable
    operator fun invoke() {
        // Reading the value here makes the bar recompose whenever an action replaces the recording
        // state.
        BottomChatBar(
            recordingState = fragment.viewModel.recordingStateAlias.value,
            onSendButton = SendMessageAction(fragment),
            onMessageChange = MessageChangedAction(fragment),
            onCancelButton = ClearRecordingState(fragment),
            onVoiceButton = StartVoiceNote(fragment),
            onStopButton = StopRecording(fragment),
            onFileSelectionButton = SendFileAction(fragment),
            onPlayButton = StartMediaPlayer(fragment),
            onDeleteButton = ReleaseMediaPlayer(fragment)
        )
    }
}
