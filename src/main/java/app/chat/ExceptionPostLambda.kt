/*
 * Posts each received Exception to the view model's action, wrapped as AppointmentErrorState.
 */
package app.chat

internal class ExceptionPostLambda(private val viewModel: CalendarViewModel) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        viewModel.action.postValue(
            CalendarAction.AppointmentErrorState(error = it)
        )
    }
}
