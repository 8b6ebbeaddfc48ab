/*
 * Downloads a report by uuid through ApiRequest.run, converts the outcome with OutcomeMapper and
 * ReportMapper, and posts a ReportDownloadState to reportState.
 */
package app.chat

import com.norrorex.chat.data.entities.ReportData

suspend fun ReportViewModel.downloadReport(uuid: String) {

    val apiClient = reportsRepository.apiClient
    ReportDownloader(apiClient, uuid)
        .let(ApiRequest::run)
        .let { OutcomeMapper.map(it, ReportMapper) }
        .let { result ->
            // Only a successful download is published
            if (result is Success) {
                // postValue is needed because ReportViewModel launches this on Dispatchers.IO,
                // where LiveData.setValue is not allowed.
                ReportDownloadState(result.value as ReportData).let(reportState::postValue)
            }
        }
}
