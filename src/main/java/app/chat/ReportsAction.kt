package app.chat

import com.norrorex.chat.data.entities.GetReportsResponse
import com.norrorex.chat.domain.entities.Report

/** What the reports screen asks its view model: load the list, or download one report. */
sealed class ReportsAction
object LoadReportsRequest : ReportsAction()
sealed class DownloadAction : ReportsAction()

object ReportsResponseMapper : (GetReportsResponse) -> List<Report> {
    override fun invoke(response: GetReportsResponse) = response.data
}

class ReportsErrorCallback(private val viewModel: ReportsViewModel) : (Exception) -> Unit {
    override fun invoke(exception: Exception) = viewModel.reportsLiveData.postValue(ErrorResult(exception))
}

data class DownloadReportEvent(val uuid: String)
