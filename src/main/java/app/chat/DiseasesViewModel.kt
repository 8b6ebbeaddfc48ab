/*
 * Holds the repository and the LiveData into which fetchDiseases posts loaded diseases.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DiseasesViewModel(
    internal val repository: DiseasesRepository,
) : ViewModel() {
    /**
     * Filled with postValue, so background threads may update it.
     */
    internal val diseases: MutableLiveData<DiseasesState> = MutableLiveData()
    internal val dispatcher: CoroutineDispatcher = Dispatchers.IO
}
