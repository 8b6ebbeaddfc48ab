/*
 * Takes a loaded appointment and uses its currency to fetch a credit card through the card use
 * case's API client. The mapped card result goes to the payment result through CardFailureLambda
 * or CardResultLambda.
 */
package app.chat

import com.norrorex.chat.domain.Failure
import com.norrorex.chat.domain.entities.Appointment

class CurrencyAppointmentLambda(private val viewModel: AppointmentViewModel) : (Appointment)->Unit {
   override fun invoke(p1 : Appointment) {
      // Inside with, apiClient is read from the card use case, and this is the use case handed to
      // CreditCardMapper.
      with(viewModel.cardUseCase) {
         p1.currency?.let {
            if (ResultMapping.map(SafeCall.execute(GetCreditCardCallable(apiClient, it)),
                  CreditCardMapper(this))
                  .fold(CardFailureLambda(viewModel), CardResultLambda(viewModel, p1)) != null) return
         }
         // Reached when the appointment has no currency or the card lookup gave no result
         viewModel.resultLiveData.postValue(FailurePoster(Failure(Failure.Type.UNKNOWN, "currency not found")))
      }
   }
}
