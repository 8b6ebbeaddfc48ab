package app.chat

/**
 * Action that carries only the id of the appointment to load.
 */
data class Load(val appointmentId: String) : AppointmentPaymentAction()
