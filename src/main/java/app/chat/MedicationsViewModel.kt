/*
 * Loads medications off the main thread and publishes the resulting state through LiveData.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.norrorex.chat.domain.entities.Medication

class MedicationsViewModel(val medicationsRepository: MedicationRepository) : ViewModel() {

    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
    val medicationsLiveData: MutableLiveData<MedicationsState> =
        MutableLiveData<MedicationsState>()

    /**
     * Call to get medications from client
     */
    fun loadMedications() {
        // viewModelScope cancels the work when the ViewModel is cleared; postValue is used because
        // this coroutine runs on the IO dispatcher.
        viewModelScope.launch(dispatcherIO) {
           val apiClient = medicationsRepository.client
           // MedicationsResponseLambda maps the result, then fold sends a failure to
           // PostErrorLambda and a list into MedicationsLoaded.
           mapResult(executeRequest(GetMedicationsLambda(apiClient)), MedicationsResponseLambda(medicationsRepository))
               .fold(PostErrorLambda(this@MedicationsViewModel)) { it: List<Medication> ->
                   medicationsLiveData.postValue(MedicationsLoaded(it))
               }
        }
    }

}
