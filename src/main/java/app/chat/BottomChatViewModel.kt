package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

class BottomChatViewModel : ViewModel() {
    /**
     * Starts Idle; writes here also show through recordingStateAlias, which is the same object.
     */
    val recordingState = mutableStateOf(RecordingState.Idle)

    // Same state object as recordingState, read by the bottom bar.
    val recordingStateAlias: MutableState<RecordingState> = recordingState
}
