package app.chat

import kotlinx.coroutines.CoroutineScope

object LoadAppointmentsAction {
    // Loads the appointments and hands the mapped result to the view model's callbacks.
    suspend fun CoroutineScope.loadAppointments(viewModel: AppointmentsViewModel) {
        val repository = viewModel.appointmentRepository
        val apiClient = repository.apiClient
        // The outcome reaches the view model only through the subscribed callbacks; nothing is
        // returned.
        CallMappers.map(Calls.executeAsync(AppointmentsProvider(apiClient)), AppointmentsMapper(repository))
            .subscribe(OnAppointmentsLoaded(viewModel), OnAppointmentsLoadFailed(viewModel))
    }
}
