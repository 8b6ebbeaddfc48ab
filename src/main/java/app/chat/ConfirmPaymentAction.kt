/*
 * Accepts an appointment over the network and reports the outcome through callbacks: a Failure
 * goes to FailurePosterLambda3, and success goes to ClearHandlerLambda3.
 */
package app.chat

internal class ConfirmPaymentAction(
    private val activity: BottomChatViewModel,
    private val appointmentId: String,
    private val transactionId: String,
) {
    fun run() {
        // The repository supplies the calendarProvider that the accept request is built with,
        // along with both ids.
        val repository = activity.onReady
        // failure handler first, success handler second
        CallExecutor
            .execute(
                CallFactory.create(
                    NetworkAcceptAppointmentApi(
                        transactionId,
                        repository.calendarProvider,
                        appointmentId,
                    ),
                ),
                CalendarProvider,
            )
            .subscribe(
                FailurePosterLambda3(activity),
                ClearHandlerLambda3(activity),
            )
    }
}
