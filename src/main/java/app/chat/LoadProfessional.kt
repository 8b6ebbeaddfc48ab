package app.chat

/**
 * Loads the professional with the given id and posts the outcome to [Chat.professionalResult].
 */
suspend fun Chat.loadProfessional(professionalId: String) {
    (professionalRepository as AppointmentService).getProfessional(professionalId)
        .subscribe(
            FailureObserver(this),
            ProfessionalObserver(this),
        )
}
