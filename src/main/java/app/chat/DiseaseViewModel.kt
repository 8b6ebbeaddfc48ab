/*
 * Turns each DiseaseAction passed to dispatch into a coroutine launched in viewModelScope on
 * dispatcherIO, so pending work is cancelled when the ViewModel is cleared. Delete and put
 * requests are built by RequestFactory and run by RequestExecutor with a response callback such as
 * RemoveCachedDisease, then handled. Saving is handed to SaveDiseaseAction. Results reach the view
 * only through state.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.chat.data.entities.ExternalDisease
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DiseaseViewModel(
    internal val diseasesRepository: DiseasesRepository
): ViewModel() {

    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    /**
     * Set with postValue, because every branch writes it from an IO thread rather than the main
     * thread.
     */
    val state = MutableLiveData<ViewState>()


    fun dispatch(event: DiseaseAction){
        when(event){
            is LoadDisease -> {
                val id = event.id
                viewModelScope.launch(dispatcherIO) {
                    // Served from the diseases cached by the list
                    loadDisease(id)
                }
            }
            is DeleteDisease -> {
                val id = event.id
                viewModelScope.launch(dispatcherIO) {
                    RequestExecutor.execute(RequestFactory.create(DeleteDiseaseAction(diseasesRepository.client, id)), RemoveCachedDisease(diseasesRepository, id))
                        .handle({ }, { _: Any? -> state.postValue(CloseView) })
                }
            }
            is PostDisease -> {
                viewModelScope.launch(dispatcherIO) {
                    // SaveDiseaseAction gets this ViewModel and is invoked with the launched
                    // coroutine's scope.
                    SaveDiseaseAction(this@DiseaseViewModel, event.disease)(this)
                }
            }
            is PutDisease -> {
                val disease = event.disease
                viewModelScope.launch(dispatcherIO) {
                    // Dates go to the server as "yyyy-MM-dd HH:mm:ss"
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // Null dates stay null in ExternalDisease rather than being formatted. Each
                    // launch builds its own SimpleDateFormat, so the instance, which is not
                    // thread-safe, is never shared between coroutines.
                    val external = ExternalDisease(disease.id, disease.name, disease.description,
                        disease.diagnosisDate?.let(format::format), disease.resolutionDate?.let(format::format))
                    RequestExecutor.execute(RequestFactory.create(PutDiseaseCall(diseasesRepository.client, disease.id, external)),
                        PostDiseaseByIdLambda(diseasesRepository, disease))
                        .handle({ }, PostDiseaseLambda(this@DiseaseViewModel))
                }
            }
        }
    }


}
