/*
 * Runs each report event in its own IO coroutine in the view model scope: a load request runs
 * ReloadReportsAction, a download calls downloadReport with the event's report.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportsViewModel constructor(
    val reportsRepository: ApiService
) : ViewModel() {

    private val dispatcherIO = Dispatchers.IO

    /**
     * Typed Any, so observers must check the posted type, such as OnLoadReports.
     */
    val reportsLiveData: MutableLiveData<Any> = MutableLiveData()

    fun handle(event: ReportsAction) {
        when (event) {
            is LoadReportsRequest -> viewModelScope.launch(dispatcherIO) {
                ReloadReportsAction(this@ReportsViewModel).invoke(this)
            }
            is DownloadReport -> viewModelScope.launch(dispatcherIO) {
                downloadReport(event.report)
            }
        }
    }
}
