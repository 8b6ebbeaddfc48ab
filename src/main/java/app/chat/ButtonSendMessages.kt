/*
 * Chooses a send control from a ButtonSendState and forwards the caller's callbacks to it.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Callbacks default to no-ops, so callers pass only those their states can fire.
 */
@Composable
fun ButtonSendMessages(
    modifier: Modifier = Modifier,
    state: ButtonSendState,
    onRecordStart: (String) -> Unit = { },
    onRecordEnd: (String) -> Unit = { },
    onSendClick: () -> Unit = { },
    onCancelClick: () -> Unit = { },
    onLockClick: () -> Unit = { },
    onPauseClick: () -> Unit = { },
    onResumeClick: () -> Unit = { },
    onDeleteClick: () -> Unit = { }
) {
    // Any state other than Recording or Sending draws nothing.
    when (state) {
        is ButtonSendState.Recording -> {
            // While recording, only cancel, pause and record-start are forwarded.
            SendRecordingButton(
                modifier = modifier,
                onCancelClick = { onCancelClick() },
                onPauseClick = { onPauseClick() },
                onRecordStart = { onRecordStart(it) }
            )
        }
        is ButtonSendState.Sending -> {
            // isEnabled is fixed at true, so this path never shows the button disabled.
            SendAudioButton(
                modifier = modifier,
                isEnabled = true,
                onSendClick = { onSendClick() },
                onRecordEnd = { onRecordEnd(it) },
                onLockClick = { onLockClick() },
                onResumeClick = { onResumeClick() },
                onDeleteClick = { onDeleteClick() }
            )
        }
        else -> { }
    }
}
