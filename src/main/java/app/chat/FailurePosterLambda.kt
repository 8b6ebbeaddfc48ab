package app.chat

import com.norrorex.chat.domain.Failure

/**
 * Failure callback for saving a calendar event; wraps the Failure in PaymentError.
 */
internal class FailurePosterLambda(
    private val activity: AppointmentPaymentViewModel,
) : (Failure) -> Unit {
    override fun invoke(it: Failure) {
        activity.paymentResult.postValue(PaymentError(it))
    }
}
