/*
 * Supplies the appointment-payment view model when invoked, building it with the shared factory
 * held by ServiceLocator.
 */
package app.chat

import androidx.lifecycle.ViewModelProvider
import com.norrorex.chat.presentation.features.appointment.appointment_payment.AppointmentPaymentActivity

class AppointmentPaymentViewModelProvider(
    private val activity: AppointmentPaymentActivity,
) : Function0<AppointmentPaymentViewModel> {

    override fun invoke(): AppointmentPaymentViewModel {
        val viewModelFactory = ServiceLocator.viewModelFactory.value
        // Scoping to the activity makes repeated calls return the same retained instance instead
        // of a new one.
        return ViewModelProvider(activity, viewModelFactory)[AppointmentPaymentViewModel::class.java]
    }
}
