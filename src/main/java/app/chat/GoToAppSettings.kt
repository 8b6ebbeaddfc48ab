package app.chat

import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.features.appointment.appointment_payment.AppointmentPaymentActivity
import kotlin.jvm.functions.Function0

class GoToAppSettings(
    private val activity: AppointmentPaymentActivity
) : Function0<Unit> {

    /**
     * Wraps the static call so it can be passed as a no-argument function.
     */
    override fun invoke() {
        BaseActivity.goToAppSettings(activity)
    }
}
