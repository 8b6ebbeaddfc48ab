package app

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.chat.AddToCalendar
import app.chat.AppointmentPaymentAction
import app.chat.LoadAppointment
import com.norrorex.main.data.di.Injector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the detail screen's appointment and adds it to the device's calendar (the first calendar
 * of the calendar provider, remembered in the calendarData store) while the screen lives. Each
 * request posts AppointmentLoaded(null, true), its answer, then AppointmentLoaded(null, false).
 */
class AppointmentDetailViewModel(private val activity: AppCompatActivity) {
    val state = MutableLiveData<AppointmentDetailState>()

    fun dispatch(action: AppointmentPaymentAction) {
        activity.lifecycleScope.launch {
            state.value = AppointmentLoaded(null, true)
            when (action) {
                is LoadAppointment -> withContext(Dispatchers.IO) { Injector.appointmentRepository.getAppointment(action.appointmentId) }
                    .fold({ state.value = AppointmentFailed(it) }) { state.value = AppointmentFetched(it) }
                is AddToCalendar -> withContext(Dispatchers.IO) { Injector.calendarRepository.addEvent(action.calendarEventDetail) }
                    .fold({ state.value = AppointmentFailed(it) }) {}
                else -> Unit
            }
            state.value = AppointmentLoaded(null, false)
        }
    }
}
