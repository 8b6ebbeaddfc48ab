package app.chat

import com.norrorex.chat.domain.entities.Report

suspend fun ReportsViewModel.downloadReport(it: Report) {
    // A report without a uuid triggers no request at all.
    it.uuid?.let { uuid ->
        apiService.apiClient.execute(
            program = ReportDownloader(apiService.apiClient, uuid),
            dataMapper = ReportMapper
        ).also { result ->
            when (result) {
                is ReportSuccess -> {
                    // Only ReportSuccess posts; other results leave reportDetail unchanged.
                    reportDetail.postValue(OnDownloadReport(it, result.value))
                }
            }
        }
    }
}
