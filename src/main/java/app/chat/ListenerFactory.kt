package app.chat

import com.norrorex.chat.presentation.features.appointments.AppointmentsListActivity

internal class ListenerFactory(
    private val activity: AppointmentsListActivity
) : Function0<AppointmentActionListener> {

    override fun invoke(): AppointmentActionListener {
        // Each call builds a new listener; nothing is cached.
        return AppointmentActionListener(activity)
    }
}
