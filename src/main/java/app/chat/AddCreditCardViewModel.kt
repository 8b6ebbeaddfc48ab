/*
 * Runs card registration on the IO dispatcher inside viewModelScope, so the work is cancelled when
 * the view model is cleared. The repository result is folded into FailurePoster or ResultPoster,
 * which post events to the events LiveData.
 */
package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.data.repositories.CreditCardRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AddCreditCardViewModel(
    val creditCardRepository: CreditCardRepository
) : ViewModel() {
    val dispatcherIO: CoroutineDispatcher = Dispatchers.IO
    /**
     * postValue is needed because events are posted off the main thread. Observers receive them on
     * the main thread, and several quick posts may deliver only the last one.
     */
    val events = MutableLiveData<AddCreditCardViewModelEvent>()

    /** Registers the card in the repository's three steps; OnError or OnSuccess follows. */
    fun registerCreditCard(register: Register) {
        viewModelScope.launch(dispatcherIO) {
            // The Register fields are passed by position, so their order must match the parameters
            // of register.
            with(register) { creditCardRepository.register(currency, cardNumber, expirationDate, cvc, token) }
                .fold(FailurePoster(this@AddCreditCardViewModel), ResultPoster(this@AddCreditCardViewModel))
        }
    }
}
