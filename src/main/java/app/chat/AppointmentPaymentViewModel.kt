package app.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.chat.domain.Failure
import com.norrorex.chat.domain.entities.CalendarEventDetail
import com.norrorex.main.data.repositories.AppointmentRepository
import com.norrorex.main.data.repositories.CalendarRepository
import com.norrorex.main.data.repositories.CreditCardRepository
import com.norrorex.main.domain.Either
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppointmentPaymentViewModel constructor(
    private val appointmentRepository: AppointmentRepository,
    private val creditCardRepository: CreditCardRepository,
    private val calendarRepository: CalendarRepository,
) : ViewModel() {

    /**
     * Holds the PaymentState values (PaymentError on failure). Values are posted from IO threads, so
     * postValue is used instead of setValue, which only works on the main thread.
     */
    val paymentResult = MutableLiveData<Any>()
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO

    /** Shows why the calendar can't be reached; the screen sets it. */
    var permissionDeniedAction: () -> Unit = {}

    /**
     * Each event starts its own coroutine in viewModelScope, so work stops when the ViewModel is
     * cleared. Events are not queued, so two of them can run at the same time.
     */
    fun onEvent(event: AppointmentPaymentAction) {
        when (event) {
            is LoadAppointment -> viewModelScope.launch(context = dispatcherIO) {
                fetchAppointment(event.appointmentId)
            }

            is DeclineAppointment -> viewModelScope.launch(context = dispatcherIO) {
                cancelAppointment(event.appointmentId)
            }

            is PayAppointment -> viewModelScope.launch(context = dispatcherIO) {
                with(event) {
                    appointmentRepository.payAppointment(
                        appointmentId, cardId, acceptHeader, javaEnabled, language, colorDepth,
                        screenHeight, screenWidth, timeZoneOffset, userAgent, javascriptEnabled,
                    )
                }.fold(
                    rightOp = { payVerification ->
                        if (!payVerification.secureModeRequired) {
                            // No extra authentication step is needed, so the payment counts as
                            // complete.
                            paymentResult.postValue(PaymentCompleted)
                        } else {
                            // A redirect is posted even when the URL is null, so observers must
                            // handle a blank URL.
                            paymentResult.postValue(
                                OnSecureModeRequired(
                                    secureModeRequiredUrl = payVerification.secureModeRedirectUrl ?: "",
                                ),
                            )
                        }
                    },
                    leftOp = { failure ->
                        paymentResult.postValue(PaymentError(failure))
                    },
                )
            }

            is AcceptAppointment -> viewModelScope.launch(context = dispatcherIO) {
                verifyPayment(event.appointmentId, event.transactionId)
            }

            is AddToCalendar -> viewModelScope.launch(context = dispatcherIO) {
                addToCalendar(event.calendarEventDetail)
            }
        }
    }

    /** Posts PaymentLoaded: the appointment with the stored card of its currency, if there is one. */
    private suspend fun fetchAppointment(appointmentId: String) {
        appointmentRepository.getAppointment(appointmentId).fold(::postError) { appointment ->
            (appointment.currency?.let(creditCardRepository::getCreditCard) ?: Either.right(null))
                .fold(CardFailureLambda(this), CardResultLambda(this, appointment))
        }
    }

    /** Declines the appointment; CloseEvent tells the screen it is done. */
    private suspend fun cancelAppointment(appointmentId: String) {
        appointmentRepository.declineAppointment(appointmentId).fold(DeclineFailureLambda(this)) { paymentResult.postValue(CloseEvent.INSTANCE) }
    }

    /** Accepts the appointment with the transaction of its payment (empty when nothing was paid). */
    private suspend fun verifyPayment(appointmentId: String, cardToken: String) {
        appointmentRepository.acceptAppointment(appointmentId, cardToken).fold(::postError, ClearHandlerLambda3(this))
    }

    /** Adds the event to the device's calendar; AppointmentStatusState(null, true) tells it is there. */
    private suspend fun addToCalendar(calendarEventDetails: CalendarEventDetail) {
        calendarRepository.addEvent(calendarEventDetails).fold(FailurePosterLambda(this)) { paymentResult.postValue(AppointmentStatusState(null, true)) }
    }

    private fun postError(failure: Failure) = paymentResult.postValue(PaymentError(failure))
}
