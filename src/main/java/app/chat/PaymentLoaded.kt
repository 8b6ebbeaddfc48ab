/*
 * A PaymentState variant holding the loaded Appointment together with a CreditCard, which may be
 * null.
 */
package app.chat

import com.norrorex.chat.domain.entities.Appointment
import com.norrorex.chat.domain.entities.CreditCard

internal data class PaymentLoaded(
    val appointment: Appointment,
    val creditCard: CreditCard?,
) : PaymentState()
