/*
 * Posts any failure, wrapped in PaymentError, as the view model's payment result.
 */
package app.chat

import com.norrorex.chat.domain.Failure

class CardFailureLambda(private val viewModel: AppointmentPaymentViewModel) : (Failure)->Unit {
   override fun invoke(p1 : Failure) {
      viewModel.paymentResult.postValue(PaymentError(p1))
   }
}
