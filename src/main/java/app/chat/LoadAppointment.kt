/*
 * Action that asks for the appointment with this id to be loaded.
 */
package app.chat

data class LoadAppointment(val appointmentId: String) : AppointmentPaymentAction()
