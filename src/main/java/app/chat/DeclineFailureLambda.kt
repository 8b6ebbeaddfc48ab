/*
 * Wraps a failure in PaymentError and posts it as the payment result.
 */
package app.chat

import com.norrorex.chat.domain.Failure

class DeclineFailureLambda(private val viewModel: AppointmentPaymentViewModel) : (Failure)->Unit {
   override fun invoke(p1 : Failure) {
      viewModel.paymentResult.postValue(PaymentError(p1))
   }
}
