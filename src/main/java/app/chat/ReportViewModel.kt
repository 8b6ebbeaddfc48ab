package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * reportState receives only successful downloads; failures post nothing here.
 */
class ReportViewModel(val reportsRepository: ApiService) : ViewModel() {
    // Coroutine dispatcher
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // LiveData que guarda el reporte
    val reportState = MutableLiveData<ReportDownloadState>()

    /** Downloads the report's PDF; reportState gets it once it has arrived. */
    fun pushEvent(event: LoadReport) {
        viewModelScope.launch(dispatcher) { downloadReport(event.uuid) }
    }
}
