/*
 * Cancel callback: resets the fragment's recording state to Idle, which the bar observes.
 */
package app.chat

import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

class ClearRecordingState(private val fragment: BottomChatFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.recordingState.value = RecordingState.Idle
    }
}
