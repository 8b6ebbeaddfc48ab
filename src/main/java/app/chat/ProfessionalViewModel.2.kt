/*
 * View model that holds the professional repository, an IO dispatcher for its work, and the
 * untyped LiveData that loadProfessional posts its events to.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class ProfessionalViewModel(val professionalRepository: ProfessionalRepository) : ViewModel() {
    // Coroutine dispatcher
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    // LiveData que guarda el profesional cargado
    val professionals = MutableLiveData<Any>()
}
