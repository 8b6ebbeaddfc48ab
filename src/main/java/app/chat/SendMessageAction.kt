package app.chat

import com.norrorex.chat.presentation.features.chat.bottom_chat.BottomChatFragment

/**
 * The bar's send button: the typed text while Idle, else the recorded voice note with its
 * length in seconds.
 */
class SendMessageAction(private val fragment: BottomChatFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        if (fragment.viewModel.recordingState.value == RecordingState.Idle) TextSendLambda(fragment)(value)
        else VoiceNoteSendLambda(fragment)(value)
    }
}
