/*
 * Action subtype holding an appointmentId, compared by value as a data class.
 */
package app.chat

internal data class DismissAppointmentBanner(val appointmentId: String) : Action()
