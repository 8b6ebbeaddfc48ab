/*
 * Obtains the AppointmentsViewModel for the given activity, using the view-model factory from
 * ServiceLocator.
 */
package app.chat

import androidx.lifecycle.ViewModelProvider
import com.norrorex.chat.presentation.features.appointments.AppointmentsListActivity

internal class AppointmentsViewModelFactory(
    private val activity: AppointmentsListActivity
) : Function0<AppointmentsViewModel> {

    override fun invoke(): AppointmentsViewModel {
        // The provider keeps it in the activity's store, so repeated calls return the same
        // instance.
        return ViewModelProvider(this.activity, ServiceLocator.viewModelFactory.value)
            .get(AppointmentsViewModel::class.java)
    }
}
