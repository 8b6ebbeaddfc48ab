/*
 * Failure callback for ConfirmPaymentAction; it posts the Failure, wrapped in FailureState, to
 * clearHandler.
 */
package app.chat

import com.norrorex.chat.domain.Failure

internal class FailurePosterLambda3(
    private val activity: BottomChatViewModel,
) : (Failure) -> Unit {
    override fun invoke(it: Failure) {
        activity.clearHandler.postValue(FailureState(it))
    }
}
