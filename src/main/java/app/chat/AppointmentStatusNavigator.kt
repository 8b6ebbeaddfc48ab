package app.chat

import com.norrorex.chat.domain.entities.AppointmentStatus
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.features.appointments.AppointmentsListActivity

internal class AppointmentStatusNavigator(
    private val activity: AppointmentsListActivity
) : Function2<String, AppointmentStatus, Unit> {

    override fun invoke(id: String, status: AppointmentStatus) {
        // Pending and unpaid open payment and accepted opens detail. Any other status is
        // ignored, so nothing is launched.
        when (status) {
            AppointmentStatus.PENDING,
            AppointmentStatus.UNPAID ->
                BaseActivity.launchAppointmentPayment(this.activity, id)

            AppointmentStatus.ACCEPTED ->
                BaseActivity.launchAppointmentDetail(this.activity, id)

            else -> Unit // no-op
        }
    }
}
