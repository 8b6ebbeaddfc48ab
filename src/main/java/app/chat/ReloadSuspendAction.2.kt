/*
 * Coroutine body that reloads an appointment by id and maps the remote response. Failures go to
 * DeclineFailureLambda, and the appointment goes to CurrencyAppointmentLambda for its card lookup.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class ReloadSuspendAction(private val viewModel: AppointmentViewModel, private val appointmentId: String) :
   suspend CoroutineScope.()->Unit {
   override suspend fun invoke(scope : CoroutineScope) {
      with(viewModel.appointmentUseCase) {
         ResultMapping.map(SafeCall.execute(GetAppointmentCallable(apiClient, appointmentId)),
            AppointmentRemoteMapper(this))
            .fold(DeclineFailureLambda(viewModel), CurrencyAppointmentLambda(viewModel))
      }
   }
}
