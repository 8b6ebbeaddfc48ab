/*
 * Turns allergy actions into background work and reports outcomes through one LiveData of
 * AllergyState. Each event launches its own coroutine on the IO dispatcher, so several requests
 * can run at once and finish in any order. Loading reads the repository cache. Put and post wrap
 * an ExternalAllergy in a call and run it through RequestExecutor. Delete is handed to
 * DeleteAllergyCoroutine. Errors become AllergyError and saves become AllergySaved.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.chat.data.entities.ExternalAllergy
import java.util.NoSuchElementException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllergyViewModel(
    val allergiesRepository: AllergiesRepository
) : ViewModel() {

    /**
     * Every launch below uses this dispatcher, so cache reads and network calls stay off the main
     * thread.
     */
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
    /**
     * Written with postValue because updates come from IO threads; if several arrive before the
     * main thread runs, observers may see only the last.
     */
    val result: MutableLiveData<AllergyState> = MutableLiveData()

    /**
     * Returns at once; the outcome arrives later through result.
     */
    fun onEvent(event: AllergyAction) {

        when (event) {

            is LoadAllergy -> {

                viewModelScope.launch(dispatcherIO) {

                    // A missing id yields a Failure, so for id 7 absent from the cache observers
                    // get AllergyError wrapping "No allergy with id 7."
                    val id = event.id
                    // Served from the locally cached allergies
                    (allergiesRepository.cache.allergies.get(id)?.let(::Success) ?: NoSuchElementException("No allergy with id $id.").let(::Failure))
                        .handle(
                            { result.postValue(AllergyError(it)) },
                            AllergyLoadedHandler(this@AllergyViewModel)
                        )
                }
            }

            is PutAllergy -> {

                viewModelScope.launch(dispatcherIO) {

                    val allergy = event.allergy
                    // The update sends the allergy's id together with an ExternalAllergy copy of
                    // its id, title, severity and details; any success value is ignored and
                    // AllergySaved is posted.
                    allergiesRepository.apiClient
                        .let { apiClient ->
                            PutAllergyCall(
                                apiClient = apiClient,
                                id = allergy.id,
                                allergy = allergy.let { callAllergy ->
                                    ExternalAllergy(
                                        callAllergy.id,
                                        callAllergy.title,
                                        callAllergy.severity,
                                        callAllergy.details
                                    )
                                }
                            )
                        }
                        .let { call -> RequestExecutor.execute(ApiRequest.of(call), PostAllergyResponseFunction(allergiesRepository, allergy)) }
                        .handle(
                            { result.postValue(AllergyError(it)) },
                            { _: Any? -> result.postValue(AllergySaved) }
                        )
                }
            }

            is PostAllergy -> {

                viewModelScope.launch(dispatcherIO) {

                    val allergy = event.allergy

                    // Unlike the update, no separate id is passed, and the request goes through
                    // executeForResult with a mapper built from the repository.
                    allergiesRepository.apiClient
                        .let { apiClient ->
                            PostAllergyAction(
                                apiClient,
                                allergy = allergy.let { callAllergy ->
                                    ExternalAllergy(
                                        callAllergy.id,
                                        callAllergy.title,
                                        callAllergy.severity,
                                        callAllergy.details
                                    )
                                }
                            )
                        }
                        .let {
                            RequestExecutor.executeForResult(ApiRequest.of(it), PostAllergyMapperFunction(allergiesRepository))
                        }
                        .handle(
                            { result.postValue(AllergyError(it)) },
                            { _: Any? -> result.postValue(AllergySaved) }
                        )
                }
            }

            is DeleteAllergy -> {

                viewModelScope.launch(dispatcherIO) {
                    // Receives this view model itself together with the id to delete.
                    DeleteAllergyCoroutine(this@AllergyViewModel, event.id).run()
                }
            }
        }
    }
}
