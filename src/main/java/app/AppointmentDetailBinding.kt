/*
 * Inflates the detail layout when the binding is built and finds each view by id in that one tree,
 * which root holds.
 */
package app

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.norrorex.chat.R
import com.norrorex.chat.presentation.features.appointment.PermissionDeniedView

/** Views of norrorex_activity_appointment_detail that the appointment detail screen fills. */
class AppointmentDetailBinding(context: Activity) {
    /**
     * The layout is inflated without a parent, so the screen must set root as its content itself.
     * The lookups below read root, so root has to stay first in declaration order.
     */
    val root: View = context.layoutInflater.inflate(R.layout.norrorex_activity_appointment_detail, null, false)
    val backButton: View = root.findViewById(R.id.back_button)
    val calendarButton: View = root.findViewById(R.id.calendar_button)
    val permissionDenied: PermissionDeniedView = root.findViewById(R.id.permission_denied)
    val progress: View = root.findViewById(R.id.progress)
    val avatar: ImageView = root.findViewById(R.id.avatar)
    val providerName: TextView = root.findViewById(R.id.provider_name)
    val price: TextView = root.findViewById(R.id.price)
    val date: TextView = root.findViewById(R.id.date)
    val time: TextView = root.findViewById(R.id.time)
}
