/*
 * Action that asks to accept an appointment, paired with its transaction id.
 */
package app.chat

data class AcceptAppointment(val appointmentId: String, val transactionId: String) : AppointmentPaymentAction()
