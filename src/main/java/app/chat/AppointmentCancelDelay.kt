/*
 * Combines a repository call and a cancel request for the same appointment id, then subscribes two
 * callbacks bound to this view model.
 */
package app.chat

internal suspend fun CalendarViewModel.cancelAppointment(appointmentId: Long) {
    val client = apiClient
    val repository = client.repository
    RequestChain.combine(
        RequestSource.from(RepositoryCall(repository, appointmentId)),
        AppointmentCancelRequest(client, appointmentId),
    ).subscribe(StartRegisterLambda(this), ActionUnitLambda(this))
}
