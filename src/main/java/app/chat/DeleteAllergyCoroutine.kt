package app.chat

/**
 * Deletes the allergy by id, then posts AllergyError on failure or AllergyDeleted on success.
 */
class DeleteAllergyCoroutine(private val viewModel: AllergyViewModel, private val id: Long) {
    suspend fun run() {
        val repository = viewModel.allergiesRepository
        val apiClient = repository.apiClient
        // The failure handler comes first, the success handler second.
        RequestExecutor.execute(RequestFactory.create(DeleteAllergyAction(apiClient, id)), DeleteAllergyHandler(repository, id))
            .then(ErrorPosterFunction(viewModel), UnitPosterFunction(viewModel))
    }
}
