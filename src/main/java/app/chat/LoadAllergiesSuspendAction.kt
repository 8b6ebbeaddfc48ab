/*
 * Loads allergies with the repository's API client and sends the outcome to the view model's
 * action LiveData.
 */
package app.chat

class LoadAllergiesSuspendAction(private val viewModel: AllergiesViewModel) {
    suspend fun run() {
        val repository = viewModel.allergiesRepository
        // On failure LoadErrorFunction posts AllergiesError, and on success OnLoadPosterFunction
        // posts AllergiesLoaded.
        val apiClient = repository.apiClient
        // The failure handler comes first, the success handler second.
        RequestExecutor.execute(RequestFactory.create(AllergiesLoader(apiClient)), AllergiesResponseHandler(repository))
            .then(LoadErrorFunction(viewModel), OnLoadPosterFunction(viewModel))
    }
}
