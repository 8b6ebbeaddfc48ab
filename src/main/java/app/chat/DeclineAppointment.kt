/*
 * Action that asks to decline an appointment, identified only by its id.
 */
package app.chat

data class DeclineAppointment(val appointmentId: String) : AppointmentPaymentAction()
