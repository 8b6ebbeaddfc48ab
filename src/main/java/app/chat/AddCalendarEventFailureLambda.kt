/*
 * Failure handler for adding a calendar event: posts the failure, wrapped, to the appointment
 * status.
 */
package app.chat

import com.norrorex.chat.domain.Failure

internal class AddCalendarEventFailureLambda(
    private val viewModel: AllergyViewModel
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.appointmentStatus.postValue(AppointmentCalendarFailure (failure))
    }
}
