/*
 * Represents a failed payment as a PaymentState that carries the Failure that caused it.
 */
package app.chat

import com.norrorex.chat.domain.Failure

data class PaymentError(val error: Failure) : PaymentState()
