/*
 * Routes view events to injected use cases, launching each call in viewModelScope on the IO
 * dispatcher, so unfinished work is cancelled with the ViewModel.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfessionalViewModel(
    val professionalRepository: GetProfessionalById,
    val roomsRepository: GetRoomById,
    val appointmentRepository: CancelAppointment
) : ViewModel() {

    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    val clearHandler = MutableLiveData<Unit>()

    fun onEvent(event: ViewEvent) {
        // Each event launches its own coroutine, so repeated events run concurrently without
        // ordering.
        when (event) {
            is OnLoadProfessionalId -> {
                viewModelScope.launch(dispatcherIO) {
                    // Use cases are called via invoke; the returned value is not kept.
                    professionalRepository(event.id)
                }
            }
            is OnLoadRoomId -> {
                viewModelScope.launch(dispatcherIO) {
                    roomsRepository(event.roomId)
                }
            }
            is OnCancelAppointment -> {
                viewModelScope.launch(dispatcherIO) {
                    appointmentRepository(event.data)
                }
            }
        }
    }
}
