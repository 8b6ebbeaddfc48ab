package app.chat

/**
 * Cancels the appointment with the given id through the appointment repository's API client.
 */
suspend fun Chat.cancelAppointment(appointmentId: String) {
    val apiClient = appointmentRepository.apiClient
    // With TaskCallbacks.EMPTY, nothing here reacts to the cancel outcome.
    TaskRunner.run(
        Tasks.from(AppointmentCancelRequest(apiClient, appointmentId)),
        TaskCallbacks.EMPTY,
    )
}
