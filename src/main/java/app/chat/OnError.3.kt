/*
 * Appointment payment state that carries the Failure behind an error.
 */
package app.chat

import com.norrorex.chat.domain.Failure

internal data class OnError(
    val error: Failure
) : AppointmentPaymentState()
