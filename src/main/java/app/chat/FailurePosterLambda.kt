package app.chat

import com.norrorex.chat.domain.Failure

/**
 * Failure callback for saving a calendar event; wraps the Failure in FailureState.
 */
internal class FailurePosterLambda(
    private val activity: BottomChatViewModel,
) : (Failure) -> Unit {
    override fun invoke(it: Failure) {
        activity.clearHandler.postValue(FailureState(it))
    }
}
