/*
 * Coroutine body that declines an appointment by id. SafeCall runs the call, the result is mapped
 * with DismissDialogAction, and then the outcome goes to DeclineErrorLambda or
 * AppointmentStatusMapper.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope

class DeclineAppointmentSuspendAction(private val viewModel: AppointmentViewModel, private val appointmentId: String) :
   suspend CoroutineScope.()->Unit {
   override suspend fun invoke(scope : CoroutineScope) {
      with(viewModel.appointmentUseCase) {
         ResultMapping.map(SafeCall.execute(DeclineAppointmentCall(apiClient, appointmentId)),
            DismissDialogAction)
            .fold(DeclineErrorLambda(viewModel), AppointmentStatusMapper(viewModel))
      }
   }
}
