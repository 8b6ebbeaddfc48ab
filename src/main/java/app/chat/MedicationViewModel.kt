package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.norrorex.chat.data.entities.ExternalMedication
import com.norrorex.chat.data.entities.PostMedicationResponse
import com.norrorex.chat.domain.entities.Medication

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MedicationViewModel(
    val medicationsRepository: MedicationRepository,
) : ViewModel() {
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    val medicationsLiveData = MutableLiveData<MedicationEvent>()

    fun onEvent(event: Any) {
        // Each event starts its own coroutine in viewModelScope, so clearing the ViewModel cancels
        // pending work, and rapid events may finish and post results in any order.
        val repository = medicationsRepository
        when (event) {
            is LoadMedication -> viewModelScope.launch(dispatcherIO) {
                // Served from the medications cached by the list
                repository.cache.map[event.id]?.let { medicationsLiveData.postValue(MedicationLoaded(it)) }
                    ?: medicationsLiveData.postValue(MedicationError(NoSuchElementException("No medication with id ${event.id}.")))
            }
            is PostMedication, is PutMedication -> viewModelScope.launch(dispatcherIO) {
                val medication = (event as? PostMedication)?.medication ?: (event as PutMedication).medication
                val external = ExternalMedication(medication.id, medication.name, medication.posology, medication.details)
                val call = if (event is PutMedication) ({ repository.client.api.putMedication(medication.id, external) })
                    else PostMedicationCall(repository.client, external)
                RequestExecutor.execute(RequestFactory.create(call)) { response: PostMedicationResponse ->
                    response.data!!.let { Medication(it.id, it.name, it.posology, it.description) }.also { repository.cache.map[it.id] = it }
                }.handle({ medicationsLiveData.postValue(MedicationError(it)) }, { _: Medication -> medicationsLiveData.postValue(NavigateBack) })
            }
            is DeleteMedication -> viewModelScope.launch(dispatcherIO) {
                RequestExecutor.execute(RequestFactory.create(DelayTask(repository.client, event.id)), IgnoreResponseBodyLambda(repository, event.id))
                    .handle({ medicationsLiveData.postValue(MedicationError(it)) }, { _: Any? -> medicationsLiveData.postValue(NavigateBack) })
            }
        }
    }
}
