package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.chat.domain.entities.Disease
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiseaseViewModel(
    val diseasesRepository: DiseasesRepository
): ViewModel() {

    /**
     * Repository calls run on this dispatcher, off the main thread.
     */
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    val diseases = MutableLiveData<Disease>()


    fun onEvent(event: DiseaseEvent){
        when(event){
            is LoadDiseaseById -> {
                val id = event.id
                // Each event starts its own coroutine, so repository calls can overlap and finish
                // in any order. All of them are cancelled when viewModelScope is cleared.
                viewModelScope.launch(dispatcherIO) {
                    diseasesRepository.loadDiseaseById(id)
                }
            }
            is RemoveDisease -> {
                val disease = event.disease
                viewModelScope.launch(dispatcherIO) {
                    diseasesRepository.removeDisease(disease)
                }
            }
            is SetDisease -> {
                val disease = event.disease
                viewModelScope.launch(dispatcherIO) {
                    diseasesRepository.setDisease(disease)
                }
            }
            is RemoveDiseaseById -> {
                val id = event.id
                viewModelScope.launch(dispatcherIO) {
                    diseasesRepository.removeDiseaseById(id)
                }
            }
        }
    }


}
