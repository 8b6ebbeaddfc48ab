/*
 * Payment state holding an optional appointment and an optional event flag.
 */
package app.chat

import com.norrorex.chat.domain.entities.Appointment

internal data class AppointmentStatusState(
    val appointment: Appointment?,
    val hasEvent: Boolean?
) : PaymentState()
