package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norrorex.chat.domain.entities.Medication

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MedicationViewModel(
    val medicationsRepository: MedicationsRepository,
) : ViewModel() {
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    val medicationsLiveData = MutableLiveData<MedicationsLiveData>()

    fun onEvent(event: ViewEvent) {
        // Each event starts its own coroutine in viewModelScope, so clearing the ViewModel cancels
        // pending work, and rapid events may finish and post results in any order.
        when (event) {
            is PutEvent -> viewModelScope.launch(dispatcherIO) {
                SaveMedicationTask(this@MedicationViewModel, event.medication)()
            }
            is RemoveEvent -> viewModelScope.launch(dispatcherIO) { removeMedication(event.id) }
            is EditEvent -> viewModelScope.launch(dispatcherIO) { editMedication(event.medication) }
            is DeleteEvent -> viewModelScope.launch(dispatcherIO) { deleteMedication(event.id) }
        }
    }
}
