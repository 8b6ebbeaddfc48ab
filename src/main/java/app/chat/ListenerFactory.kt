/*
 * Creates a new AppointmentsReceiver bound to the given activity each time it is invoked.
 */
package app.chat

import com.norrorex.chat.presentation.features.appointments.AppointmentsListActivity

internal class ListenerFactory(
    private val activity: AppointmentsListActivity
) : Function0<AppointmentsReceiver> {

    override fun invoke(): AppointmentsReceiver {
        return AppointmentsReceiver(activity)
    }
}
