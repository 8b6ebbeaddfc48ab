package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.data.repositories.AppointmentRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppointmentsViewModel(val appointmentRepository: AppointmentRepository) : ViewModel() {
    /**
     * Holds the latest load event, such as AppointmentsLoaded, for observers.
     */
    val loadState = MutableLiveData<AppointmentsEvent>()
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    /** A refresh posts AppointmentsLoading, then the customer's appointments; a failed load posts nothing more. */
    fun onEvent(event: AppointmentsListEvent) = when (event) {
        AppointmentsListEvent.RefreshAppointments -> {
            loadState.value = AppointmentsLoading
            viewModelScope.launch(dispatcherIO) {
                appointmentRepository.getAppointments().fold({}) { loadState.postValue(AppointmentsLoaded(it)) }
            }
        }
    }
}
