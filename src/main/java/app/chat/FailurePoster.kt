/*
 * Acts as a failure callback that wraps each Failure in OnError and posts it to the view model's
 * events.
 */
package app.chat

import com.norrorex.chat.domain.Failure

class FailurePoster(
    private val viewModel: AddCreditCardViewModel
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        with(viewModel) {
            events.postValue(OnError(failure))
        }
    }
}
