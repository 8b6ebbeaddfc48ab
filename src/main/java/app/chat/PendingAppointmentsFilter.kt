package app.chat

import com.norrorex.chat.domain.entities.Appointment

/**
 * Keeps the pending appointments and posts them as content to the view model's state.
 */
internal class PendingAppointmentsFilter(
    private val viewModel: AppointmentsViewModel
) : Function1<List<Appointment>, Unit> {

    override fun invoke(appointments: List<Appointment>) {
        // postValue works from any thread. A list with no pending items still posts an empty
        // Content.
        this.viewModel.viewState.postValue(
            Content(appointments.filter { appointment -> appointment.isPending })
        )
    }
}
