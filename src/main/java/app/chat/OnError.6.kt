package app.chat

import com.norrorex.chat.domain.Failure

/**
 * An event for the view model's events stream that wraps the Failure of a failed registration.
 */
data class OnError(
    val failure: Failure
) : AddCreditCardViewModelEvent()
