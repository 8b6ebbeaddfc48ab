/*
 * Hosts the payment progress layout and sends its three buttons to the activity reached through
 * listener. The handlers read listener, which is lateinit, so it must be assigned before any
 * button is clicked; bindClickListeners only wires the buttons. The calendar button checks both
 * calendar permissions and then calls addToCalendar, runs the permission-denied action, or
 * requests them.
 */
package com.norrorex.chat.presentation.features.appointment.appointment_payment

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.PaymentLoadingListener
import app.chat.PaymentLoadingViewBinding
import app.chat.hasPermissions
import app.chat.requestPermissions
import app.chat.shouldShowRationale
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Appointment

class PaymentLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var appointment: Appointment? = null
    lateinit var listener: PaymentLoadingListener
    private val binding: PaymentLoadingViewBinding

    init {
        // Inflated without attaching so it can be added explicitly, and the binding is built from
        // this inflated child rather than from the ConstraintLayout itself.
        val view = LayoutInflater.from(context).inflate(R.layout.norrorex_payment_progess_view, this, false)
        addView(view)
        binding = PaymentLoadingViewBinding.bind(view)
    }

    private fun onBackClick(view: View) {
        listener.activity.onBackPressed()
    }

    private fun onCloseClick(view: View) {
        listener.activity.onBackPressed()
    }

    private fun onAddToCalendarClick(view: View) {
        listener.activity.apply {
            if (hasPermissions(Manifest.permission.READ_CALENDAR)
                &&
                hasPermissions(Manifest.permission.WRITE_CALENDAR)) {
                // Both permissions are required; holding only one of them falls through to the
                // rationale check or the request.
                addToCalendar()
            } else if (
                shouldShowRationale(Manifest.permission.READ_CALENDAR)
                || shouldShowRationale(Manifest.permission.WRITE_CALENDAR)
            ) {
                // The user already denied access before, so point them to the settings instead of asking again
                viewModel.permissionDeniedAction.invoke()
            } else {
                // Reached when neither permission needs a rationale, such as before any earlier
                // request; both are requested together.
                requestPermissions(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                )
            }
        }
    }

    fun bindClickListeners() {
        binding.goToChatButton.setOnClickListener(::onBackClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        binding.addToCalendarButton.setOnClickListener(::onAddToCalendarClick)
    }
}
