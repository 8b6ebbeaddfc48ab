/*
 * Posts the appointment with its looked-up credit card, which may be null, as a PaymentLoaded
 * payment result.
 */
package app.chat

import com.norrorex.chat.domain.entities.Appointment
import com.norrorex.chat.domain.entities.CreditCard

class CardResultLambda(private val viewModel: AppointmentPaymentViewModel, private val appointment: Appointment) : (CreditCard?)->Unit {
   override fun invoke(p1 : CreditCard?) {
      viewModel.paymentResult.postValue(PaymentLoaded(appointment, p1))
   }
}
