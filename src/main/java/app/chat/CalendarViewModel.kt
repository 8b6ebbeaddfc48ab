package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.chat.domain.entities.CalendarEventDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarViewModel constructor(
    private val appointmentRepository: AppointmentRepository2,
    private val creditCardRepository: CreditCardsProvider,
    private val calendarRepository: NetworkConnectivityChecker,
) : ViewModel() {

    /**
     * Holds PaymentCompleted, SecureModeRedirect or OnError. Values are posted from IO threads, so
     * postValue is used instead of setValue, which only works on the main thread.
     */
    val paymentResult = MutableLiveData<Any>()
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    /**
     * Each event starts its own coroutine in viewModelScope, so work stops when the ViewModel is
     * cleared. Events are not queued, so two of them can run at the same time.
     */
    fun onEvent(event: AppointmentEvent) {
        when (event) {
            is ReloadAppointment -> viewModelScope.launch(context = dispatcherIO) {
                fetchAppointment(event.activity)
            }

            is CancelAppointment -> viewModelScope.launch(context = dispatcherIO) {
                cancelAppointment(event.activity)
            }

            is PayAppointmentAction -> viewModelScope.launch(context = dispatcherIO) {
                val activity = event.appointmentId
                val activityId = event.sessionToken

                appointmentRepository.payAppointment(
                    PayAppointmentRequest(
                        csrf = activityId,
                        keepErrors = true,
                        cacheBuster = "application/json,text/javascript,*/*;q=0.01<",
                        cardId = event.cardId,
                        installments = 1,
                        payActivityId = activity,
                        paymentAmount = event.amount,
                        paymentCurrency = event.currency,
                        paymentStatus = event.status,
                        strongAuthMethod = event.method,
                        strongAuthSuggested = true,
                    ),
                ).subscribe(
                    { payVerification ->
                        if (!payVerification.secureModeRequired) {
                            // No extra authentication step is needed, so the payment counts as
                            // complete.
                            paymentResult.postValue(PaymentCompleted)
                        } else {
                            // A redirect is posted even when the URL is null, so observers must
                            // handle a blank URL.
                            paymentResult.postValue(
                                SecureModeRedirect(
                                    secureModeUrl = payVerification.secureModeRedirectUrl ?: "",
                                ),
                            )
                        }
                    },
                    { failure ->
                        paymentResult.postValue(OnError(failure))
                    },
                )
            }

            is VerifyPayment -> viewModelScope.launch(context = dispatcherIO) {
                verifyPayment(event.activity, event.id)
            }

            is AddToCalendar -> viewModelScope.launch(context = dispatcherIO) {
                addToCalendar(event.detail)
            }
        }
    }

    private suspend fun fetchAppointment(appointmentId: String) {
    }

    private suspend fun cancelAppointment(appointmentId: String) {
    }

    private suspend fun verifyPayment(appointmentId: String, cardToken: String) {
    }

    private suspend fun addToCalendar(calendarEventDetails: CalendarEventDetail) {
    }
}
