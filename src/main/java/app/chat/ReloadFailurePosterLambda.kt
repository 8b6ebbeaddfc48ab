/*
 * Failure callback that posts the Failure, wrapped in FailureState, to the view model's
 * clearHandler.
 */
package app.chat

import com.norrorex.chat.domain.Failure

internal class ReloadFailurePosterLambda(
    private val activity: BottomChatViewModel,
) : (Failure) -> Unit {
    override fun invoke(it: Failure) {
        activity.clearHandler.postValue(FailureState(it))
    }
}
