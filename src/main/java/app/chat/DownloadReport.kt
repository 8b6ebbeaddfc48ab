package app.chat

import com.norrorex.chat.data.entities.ReportData
import com.norrorex.chat.domain.entities.Report

suspend fun ReportsViewModel.downloadReport(it: Report) {
    // A report without a uuid triggers no request at all.
    it.uuid?.let { uuid ->
        reportsRepository.apiClient.execute(
            program = ReportDownloader(reportsRepository.apiClient, uuid),
            dataMapper = ReportMapper
        ).also { result ->
            when (result) {
                is Success -> {
                    // Only a success posts; other results leave reportsLiveData unchanged.
                    reportsLiveData.postValue(OnDownloadReport(it, result.value as ReportData))
                }
                else -> {}
            }
        }
    }
}
