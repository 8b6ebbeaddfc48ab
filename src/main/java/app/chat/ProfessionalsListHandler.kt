/*
 * Subscribes to the repository's professional list and routes success and error to callbacks that
 * each get the view model and list.
 */
package app.chat

class ProfessionalsListHandler(
    private val viewModel: ProfessionalListViewModel,
) {
    operator fun invoke(list: List<String>) {
        viewModel.appointmentRepository
            .professionalListResponse()
            .subscribe(
                ProfessionalsSuccessCallback(viewModel, list),
                ProfessionalsErrorCallback(viewModel, list)
            )
    }
}
