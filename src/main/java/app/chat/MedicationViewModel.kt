/*
 * Turns each incoming event into a coroutine on the IO dispatcher that loads, creates, updates or
 * deletes a medication, and reports outcomes by posting to medicationsLiveData. Updates and
 * deletions build a request with RequestFactory, run it through RequestExecutor with a lambda
 * bound to the repository, and route the result to error or success handlers. Creations are handed
 * to SaveMedicationTask.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norrorex.chat.data.entities.ExternalMedication

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MedicationViewModel(
    val medicationsRepository: MedicationRepository,
) : ViewModel() {
    /**
     * Every coroutine launched by onEvent runs here, keeping network and repository work off the
     * main thread.
     */
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    /**
     * Written only with postValue, because the writers run on IO threads where setValue is not
     * allowed.
     */
    val medicationsLiveData = MutableLiveData<MedicationEvent>()

    /**
     * An event of any unmatched type falls through the when and does nothing; launched work is
     * cancelled when viewModelScope is cleared.
     */
    fun onEvent(event: Any) {
        val repository = medicationsRepository
        when (event) {
            is LoadMedication -> viewModelScope.launch(dispatcherIO) {
                // Served from the medications cached by the list
                loadMedication(event.id)
            }
            is PostMedication -> viewModelScope.launch(dispatcherIO) {
                SaveMedicationTask(this@MedicationViewModel, event.medication)()
            }
            is PutMedication -> viewModelScope.launch(dispatcherIO) {
                val medication = event.medication
                // Copies id, name, posology and details into the body sent with the PUT action.
                val external = ExternalMedication(medication.id, medication.name, medication.posology, medication.details)
                RequestExecutor.execute(RequestFactory.create(PutMedicationAction(repository.client, medication.id, external)), UpdateMedicationLambda(repository, medication))
                    .handle(MedicationErrorHandler(this@MedicationViewModel), MedicationSuccessHandler(this@MedicationViewModel))
            }
            is DeleteMedication -> viewModelScope.launch(dispatcherIO) {
                // On success the screen is told to leave via NavigateBack instead of receiving
                // data.
                RequestExecutor.execute(RequestFactory.create(DelayTask(repository.client, event.id)), IgnoreResponseBodyLambda(repository, event.id))
                    .handle(MedicationErrorHandler(this@MedicationViewModel), { _: Any? -> medicationsLiveData.postValue(NavigateBack) })
            }
        }
    }
}
