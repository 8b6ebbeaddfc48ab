/*
 * The appointments list's loaded result, posted as an AppointmentsEvent.
 */
package app.chat

import com.norrorex.chat.domain.entities.Appointment

data class AppointmentsLoaded(val appointments: List<Appointment>) : AppointmentsEvent()
