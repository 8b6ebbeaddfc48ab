package app.chat

/**
 * Payment-confirmation success callback; posts PaymentCompleted, as the pay step does.
 */
internal class ClearHandlerLambda3(
    private val activity: AppointmentPaymentViewModel,
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.paymentResult.postValue(PaymentCompleted)
    }
}
