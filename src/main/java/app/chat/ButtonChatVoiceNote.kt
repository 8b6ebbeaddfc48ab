/*
 * Renders a voice-note bar that switches between recording mode and review mode and keeps its own
 * elapsed-second counters in Compose state. Two LaunchedEffect loops tick once per second: one
 * advances the recording timer while recording is on, and the other advances a playback timer that
 * stops on its own at the recorded length. The row shows a status icon, the formatted timer, and
 * either a stop-recording button or cancel and send buttons, each forwarding to a caller callback.
 * formatDuration turns the second counts into the displayed text.
 */
package app.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.norrorex.chat.R
import kotlinx.coroutines.delay
import java.util.Locale

@Composable
fun ButtonChatVoiceNote(
    modifier: Modifier = Modifier,
    isRecording: Boolean,
    deleteVoiceNoteButtonClicked: () -> Unit,
    sendVoiceNoteButtonClicked: (Int) -> Unit,
    stopRecordingVoiceNoteButton: () -> Unit,
    playVoiceNoteButtonClicked: () -> Unit = {},
    stopPlayingVoiceNoteButtonClicked: () -> Unit = {},
) {
    val isPlaying = remember { mutableStateOf(false) }
    // Local copy of isRecording, so the stop button can leave recording mode at once without
    // waiting for the caller. The effect below copies the parameter in again whenever it changes.
    val isRecordingState = remember { mutableStateOf(isRecording) }

    // Never reset here, so after recording it holds the recorded length, which is used as the
    // playback limit and as the send duration.
    val recordingSeconds = remember { mutableIntStateOf(0) }
    val playbackSeconds = remember { mutableIntStateOf(0) }

    // Counts recorded seconds while recording is active.
    LaunchedEffect(isRecording) {
        isRecordingState.value = isRecording
        // The loop reads the local flag rather than the parameter, so the stop button's write to
        // it is what ends counting.
        while (isRecordingState.value) {
            delay(1000)
            recordingSeconds.intValue++
        }
    }

    // Counts played seconds until the recorded length is reached.
    LaunchedEffect(isPlaying.value) {
        if (isPlaying.value) {
            playbackSeconds.intValue = 0
            // For example, with 5 recorded seconds the counter runs from 0 to 5 and then the flag
            // drops. A stop click changes the effect key instead, which cancels this coroutine and
            // relaunches it in the idle branch.
            while (isPlaying.value && playbackSeconds.intValue < recordingSeconds.intValue) {
                delay(1000)
                playbackSeconds.intValue++
            }
            // Reaching the end only clears the local flag, which swaps the icon back to play.
            // stopPlayingVoiceNoteButtonClicked is not called on this path.
            isPlaying.value = false
        }
    }

    Row(
        modifier = modifier
            .background(Color.White)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Box(modifier = Modifier.padding(end = 8.dp)) {
            if (isRecordingState.value) {
                // Blinks by the parity of the recorded seconds: visible on even counts and
                // transparent on odd ones, so it toggles once per tick.
                Image(
                    painter = painterResource(id = R.drawable.ic_recording),
                    contentDescription = "recording",
                    modifier = Modifier.alpha(if (recordingSeconds.intValue % 2 == 0) 1f else 0f),
                )
            } else {
                if (isPlaying.value) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_stop_playing_voice_note),
                        contentDescription = "stop_playing_voice_note",
                        modifier = Modifier.clickable(
                            onClick = {
                                isPlaying.value = false
                                stopPlayingVoiceNoteButtonClicked()
                            },
                        ),
                    )
                } else {
                    Image(
                        painter = painterResource(id = R.drawable.ic_play_voice_note),
                        contentDescription = "play_voice_note",
                        modifier = Modifier.clickable(
                            onClick = {
                                isPlaying.value = true
                                playVoiceNoteButtonClicked()
                            },
                        ),
                    )
                }
            }
        }
        // Shows the playback count while playing and the recorded count otherwise. For example, 75
        // recorded seconds shows 01:15.
        Text(
            text = formatDuration(if (isPlaying.value) playbackSeconds.intValue else recordingSeconds.intValue),
            color = if (isPlaying.value) colorResource(id = R.color.norrorex_play_voice_note_timer) else Color.Black,
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End,
        ) {
            if (isRecordingState.value) {
                Image(
                    painter = painterResource(id = R.drawable.ic_stop_recording_voice_note),
                    contentDescription = "stop_recording_voice_note",
                    modifier = Modifier.clickable(
                        onClick = {
                            isRecordingState.value = false
                            stopRecordingVoiceNoteButton()
                        },
                    ),
                )
            } else {
                // Cancel and send appear only once the local recording flag is off.
                Image(
                    painter = painterResource(id = R.drawable.ic_cancel_voice_note),
                    contentDescription = "cancel_voice_note",
                    modifier = Modifier
                        .padding(end = 12.dp)
                        .clickable(onClick = deleteVoiceNoteButtonClicked),
                )
                // Send reports the recorded length in seconds, not the playback position.
                Image(
                    painter = painterResource(id = R.drawable.norrorex_ic_send),
                    contentDescription = "send_voice_note",
                    modifier = Modifier.clickable(
                        onClick = { sendVoiceNoteButtonClicked(recordingSeconds.intValue) },
                    ),
                )
            }
        }
    }
}

/**
 * Splits a second count into hours, minutes and seconds. For example, 3725 gives hours 1, minutes
 * 125 / 60 = 2 and seconds 5, formatted as 01:02:05.
 */
fun formatDuration(seconds: Int): String {
    val hours = seconds / 3600
    val minutes = seconds % 3600 / 60
    val secs = seconds % 60

    // The hour field is dropped when it is zero, so short notes show only minutes and seconds.
    return if (hours == 0) {
        // Formats with the default locale, so the digits follow the device's locale settings.
        String.format(Locale.getDefault(), "%02d:%02d", minutes, secs)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs)
    }
}
