/*
 * Builds a new AppointmentsAdapter on each invoke, with item taps routed through a status
 * navigator for the activity.
 */
package app.chat

import com.norrorex.chat.presentation.features.appointments.AppointmentsListActivity

internal class AdapterFactory(
    private val activity: AppointmentsListActivity
) : Function0<AppointmentsAdapter> {

    override fun invoke(): AppointmentsAdapter {
        return AppointmentsAdapter(AppointmentStatusNavigator(this.activity))
    }
}
