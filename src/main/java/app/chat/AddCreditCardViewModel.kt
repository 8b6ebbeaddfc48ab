package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AddCreditCardViewModel(
    val creditCardRepository: CreditCardRepository
) : ViewModel() {
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
    /**
     * The posters use postValue, which may be called off the main thread.
     */
    val events = MutableLiveData<AddCreditCardViewModelEvent>()
}
