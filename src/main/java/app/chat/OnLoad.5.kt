package app.chat

/**
 * Carries the loaded appointments as the success event of an appointments load.
 */
data class OnLoad(val appointments: List<Appointment>) : AppointmentsEvent()
