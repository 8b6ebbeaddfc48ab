package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AppointmentsViewModel(val appointmentRepository: AppointmentRepository2) : ViewModel() {
    /**
     * Holds the latest load event, such as OnLoad, for observers.
     */
    val loadState = MutableLiveData<AppointmentsEvent>()
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

}
