package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * reportState receives only successful downloads; failures post nothing here.
 */
class ReportViewModel(val reportsRepository: ApiService) : ViewModel() {
    // Coroutine dispatcher
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // LiveData que guarda el reporte
    val reportState = MutableLiveData<ReportDownloadState>()
}
