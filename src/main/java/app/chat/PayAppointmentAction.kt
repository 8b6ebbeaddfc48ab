/*
 * Deferred payment request: invoking it packs the ten captured payment fields into a PayRequest
 * and submits it for appointmentId through the wrapped repository, returning the untyped result.
 */
package app.chat

import com.norrorex.chat.data.entities.PayRequest

class PayAppointmentAction(
    private val firstText: String,
    private val secondText: String,
    private val flag: Boolean?,
    private val thirdText: String,
    private val firstNumber: Int?,
    private val secondNumber: Int?,
    private val thirdNumber: Int?,
    private val fourthText: String?,
    private val fifthText: String?,
    private val secondFlag: Boolean?,
    private val repository: AppointmentRepository2,
    private val appointmentId: String
) : () -> Any {
    /**
     * The arguments must stay in PayRequest's positional order; several fields share a type, so a
     * swap would still compile.
     */
    operator override fun invoke(): Any = PayRequest(firstText, secondText, flag, thirdText, firstNumber, secondNumber, thirdNumber, fourthText, fifthText, secondFlag).let {
        repository.repository.payAppointment(appointmentId, it)
    }
}
