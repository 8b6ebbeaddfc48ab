/*
 * Success handler for adding a calendar event: posts a status with null appointment and true.
 */
package app.chat

internal class AddCalendarEventSuccessLambda(
    private val viewModel: AllergyViewModel
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        viewModel.appointmentStatus.postValue( AppointmentStatusState (null,true) )
    }
}
