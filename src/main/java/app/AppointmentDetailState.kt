package app

import com.norrorex.chat.domain.Failure
import com.norrorex.chat.domain.entities.Appointment

/** What the appointment detail screen shows, as its view model posts it. */
abstract class AppointmentDetailState

/** A request started (isLoading true) or ended (false); the appointment, when one came with it. */
data class AppointmentLoaded(val appointment: Appointment?, val isLoading: Boolean?) : AppointmentDetailState()

data class AppointmentFetched(val appointment: Appointment) : AppointmentDetailState()

data class AppointmentFailed(val error: Failure) : AppointmentDetailState()
