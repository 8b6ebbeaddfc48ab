package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.chat.data.entities.ExternalDisease
import com.norrorex.chat.data.entities.PostDiseaseResponse
import com.norrorex.chat.domain.entities.Disease
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiseaseViewModel(
    internal val diseasesRepository: DiseasesRepository
): ViewModel() {

    /**
     * Repository calls run on this dispatcher, off the main thread.
     */
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    val state = MutableLiveData<ViewState>()


    fun dispatch(event: DiseaseAction){
        when(event){
            is LoadDisease -> {
                val id = event.id
                // Each event starts its own coroutine, so repository calls can overlap and finish
                // in any order. All of them are cancelled when viewModelScope is cleared.
                viewModelScope.launch(dispatcherIO) {
                    // Served from the diseases cached by the list
                    diseasesRepository.cache.map[id]?.let { state.postValue(DiseaseCard(it)) } ?: state.postValue(BackView)
                }
            }
            is DeleteDisease -> {
                val id = event.id
                viewModelScope.launch(dispatcherIO) {
                    RequestExecutor.execute(RequestFactory.create(DeleteDiseaseAction(diseasesRepository.client, id)), RemoveCachedDisease(diseasesRepository, id))
                        .handle({ }, { _: Any? -> state.postValue(CloseView) })
                }
            }
            is DiseaseRequest -> {
                val disease = event.disease
                viewModelScope.launch(dispatcherIO) {
                    // Dates go to the server as "yyyy-MM-dd HH:mm:ss"
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val external = ExternalDisease(disease.id, disease.name, disease.description,
                        disease.diagnosisDate?.let(format::format), disease.resolutionDate?.let(format::format))
                    val call = if (event is PutDisease) PutDiseaseCall(diseasesRepository.client, disease.id, external)
                        else SaveExternalDiseaseCall(diseasesRepository.client, external)
                    RequestExecutor.execute(RequestFactory.create(call)) { response: PostDiseaseResponse ->
                        toDisease(response.data!!).also { diseasesRepository.cache.map[it.id] = it }
                    }.handle({ }, { _: Disease -> state.postValue(CloseView) })
                }
            }
        }
    }


}
