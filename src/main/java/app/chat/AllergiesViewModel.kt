/*
 * Holds the repository and an action LiveData that the load functions fill through postValue, so
 * results can be published from background threads.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AllergiesViewModel(val allergiesRepository: AllergiesRepository) : ViewModel() {

    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    val action = MutableLiveData<AllergiesAction>()
}
