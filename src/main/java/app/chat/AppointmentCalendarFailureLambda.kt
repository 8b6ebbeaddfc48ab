/*
 * Posts a failed calendar lookup to the view model's appointment status, wrapping the given
 * failure.
 */
package app.chat

import com.norrorex.chat.domain.Failure

internal class AppointmentCalendarFailureLambda(
    private val viewModel: AllergyViewModel
) : (Failure) -> Unit {
    override fun invoke(failure: Failure) {
        viewModel.appointmentStatus.postValue(AppointmentCalendarFailure (failure))
    }
}
