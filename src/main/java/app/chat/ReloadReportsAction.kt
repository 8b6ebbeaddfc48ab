package app.chat

import kotlinx.coroutines.CoroutineScope

class ReloadReportsAction(private val viewModel: ReportsViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val apiClient = viewModel.reportsRepository.apiClient
        // The raw response is mapped to reports before fold; errors go to ErrorHandler and
        // reports to ReportsLoadedCallback.
        OutcomeMapper.map(ApiRequest.run(GetReportsLambda(apiClient)), ReportsDataMapper)
            .fold(ErrorHandler(viewModel), ReportsLoadedCallback(viewModel))
    }
}
