package app.chat

/**
 * What the payment view model posts to paymentResult: PaymentLoaded, PaymentCompleted,
 * OnSecureModeRequired, AppointmentStatusState, PaymentError; CloseEvent once declined.
 */
sealed class PaymentState

/** The appointment is paid for, or accepted when there was nothing to pay. */
object PaymentCompleted : PaymentState()
