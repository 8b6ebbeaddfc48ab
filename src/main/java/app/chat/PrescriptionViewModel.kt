/*
 * Turns prescription events into background API work and publishes the outcome through one
 * LiveData. A load event fetches the list, maps it through OutcomeMapper and posts either an error
 * or a list result. A download event needs the prescription's uuid, fetches its details, maps them
 * with PrescriptionSaver and hands success to PrescriptionCallback.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.chat.domain.entities.Prescription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PrescriptionViewModel(
    private val prescriptionsRepository: ApiClient2
) : ViewModel() {

    /**
     * Both branches post ErrorResult here on failure, and the load branch also posts ListResult,
     * so observers must tell results apart by type.
     */
    val prescriptions = MutableLiveData<Event>()

    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    fun onEvent(event: PrescriptionEvent) {
        when (event) {
            is LoadPrescriptionsEvent -> {
                // The work runs on the IO dispatcher, which is why results are sent with postValue
                // rather than setValue.
                viewModelScope.launch(dispatcherIO) {
                    ApiRequest.run({prescriptionsRepository.apiClient.api.getPrescriptions() })
                            .let { OutcomeMapper.map(it, PrescriptionRepositoryScope) }
                            .fold({ exception: Exception ->
                                prescriptions.postValue(ErrorResult(exception))
                            }, { it: List<Prescription> ->
                                prescriptions.postValue(ListResult(it))
                            })
                }
            }
            is DownLoadPrescription -> {
                // A prescription without a uuid is skipped, and nothing is posted.
                event.prescription.uuid?.let { uuid ->
                    viewModelScope.launch(dispatcherIO) {
                        val callback = ApiRequest.run(
                                PrescriptionDetailFetcher(prescriptionsRepository.apiClient, uuid)
                        )

                        // Success goes to PrescriptionCallback along with this view model and the
                        // original prescription, while failure posts ErrorResult just as the load
                        // path does.
                        OutcomeMapper.map(callback, PrescriptionSaver).fold(
                                { exception: Exception -> prescriptions.postValue(ErrorResult(exception)) },
                                PrescriptionCallback(
                                        viewModel = this@PrescriptionViewModel,
                                        prescription = event.prescription
                                )
                        )
                    }
                }
            }
        }
    }
}
