package app.chat

import com.norrorex.chat.domain.entities.AppointmentStatus

/** Hears the taps on the room's appointment status bar. */
interface StatusBarListener {
    fun onStatusSelected(id: String, status: AppointmentStatus)
}
