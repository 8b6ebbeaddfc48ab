/*
 * Picks the input bar from the recording state and forwards the screen's callbacks to whichever
 * bar is shown. Both branches send through onSendButton.
 */
package app.chat

import androidx.compose.runtime.Composable

/**
 * The input bar: the text field with its attach and record buttons while Idle, the voice-note
 * recorder while Recording.
 */
@Composable
fun BottomChatBar(
    recordingState: RecordingState,
    onSendButton: (String) -> Unit,
    onMessageChange: (String) -> Unit,
    onCancelButton: () -> Unit,
    onVoiceButton: () -> Unit,
    onStopButton: () -> Unit,
    onFileSelectionButton: () -> Unit,
    onPlayButton: () -> Unit,
    onDeleteButton: () -> Unit,
) {
    when (recordingState) {
        RecordingState.Idle -> ButtonChatTextAndFile(
            recordingVoiceNoteButtonClicked = onVoiceButton,
            selectFileToSendButtonClicked = onFileSelectionButton,
            sendTextMessageButtonClicked = onSendButton,
            textChanged = onMessageChange,
        )
        // The voice-note send value is turned into text, so onSendButton receives either typed
        // text or that value as a string; for example, 12 becomes "12".
        RecordingState.Recording -> ButtonChatVoiceNote(
            isRecording = true,
            deleteVoiceNoteButtonClicked = onCancelButton,
            sendVoiceNoteButtonClicked = { seconds -> onSendButton(seconds.toString()) },
            stopRecordingVoiceNoteButton = onStopButton,
            playVoiceNoteButtonClicked = onPlayButton,
            stopPlayingVoiceNoteButtonClicked = onDeleteButton,
        )
    }
}
