/*
 * Inflates the appointment payment layout and turns it into an AppointmentPaymentBinding, exposed
 * as a no-argument function so a caller just invokes the factory. Every call inflates a fresh view
 * tree, and nothing is cached between calls. Each listed id is resolved in turn below the root,
 * and the first one that is absent aborts the whole build, so a partial binding is never returned.
 * Only the views passed to the binding constructor are kept; the rest serve as a check on the
 * layout.
 */
package app.chat

import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.google.android.material.button.MaterialButton
import com.norrorex.chat.R
import com.norrorex.chat.presentation.features.appointment.PermissionDeniedView
import com.norrorex.chat.presentation.features.appointment.appointment_payment.AppointmentPaymentActivity
import com.norrorex.chat.presentation.features.appointment.appointment_payment.PaymentLoadingView

/**
 * Holds the activity only to reach its layoutInflater; the inflated view is not attached to that
 * activity here.
 */
class AppointmentPaymentBindingFactory(
    private val activity: AppointmentPaymentActivity,
) : () -> AppointmentPaymentBinding {

    /**
     * Inflating with a null parent and attachToRoot false leaves the tree detached, so the caller
     * must set binding.root as content itself, and layout attributes on the root that depend on a
     * parent are not resolved at this point.
     */
    override fun invoke(): AppointmentPaymentBinding {
        val rootView = activity.layoutInflater
            .inflate(R.layout.norrorex_activity_appointment_payment, null, false)

        // Turns a numeric id into its full resource name for the error text; it runs only after a
        // lookup has already failed, so a successful build never calls it.
        fun Int.idString() = rootView.resources.getResourceName(this)

        // Looks the view up among the root's children, failing with the missing id's resource name
        fun <T : View> View.requireChildView(id: Int): T =
            ViewBindings.findChildViewById<T>(this, id)
                ?: throw NullPointerException("Missing required view with ID: ${id.idString()}")

        // Views that are only checked for presence are not kept in the binding
        val acceptButton = rootView.requireChildView<MaterialButton>(R.id.accept_button)
        val alertIcon = rootView.requireChildView<AppCompatImageView>(R.id.alert_icon)
        val alertLabel = rootView.requireChildView<AppCompatTextView>(R.id.alert_label)
        // The layout must hold each of these ids whether or not the activity uses the view, so
        // removing or renaming one in the XML makes this build throw at runtime rather than fail
        // at compile time.
        rootView.requireChildView<ConstraintLayout>(R.id.appointment_amount_content)
        rootView.requireChildView<ConstraintLayout>(R.id.appointment_base_content)
        rootView.requireChildView<AppCompatTextView>(R.id.appointment_base_label)
        val appointmentBaseValue = rootView.requireChildView<AppCompatTextView>(R.id.appointment_base_value)
        val appointmentDate = rootView.requireChildView<AppCompatTextView>(R.id.appointment_date)
        val appointmentDateContent = rootView.requireChildView<ConstraintLayout>(R.id.appointment_date_content)
        rootView.requireChildView<AppCompatTextView>(R.id.appointment_date_label)
        rootView.requireChildView<ConstraintLayout>(R.id.appointment_header)
        val appointmentHour = rootView.requireChildView<AppCompatTextView>(R.id.appointment_hour)
        rootView.requireChildView<AppCompatImageView>(R.id.appointment_icon)
        rootView.requireChildView<ConstraintLayout>(R.id.appointment_norrorex_fee_content)
        rootView.requireChildView<AppCompatTextView>(R.id.appointment_norrorex_fee_label)
        val appointmentNorrorexFeeValue = rootView.requireChildView<AppCompatTextView>(R.id.appointment_norrorex_fee_value)
        rootView.requireChildView<ConstraintLayout>(R.id.appointment_total_content)
        rootView.requireChildView<AppCompatTextView>(R.id.appointment_total_label)
        val appointmentTotalValue = rootView.requireChildView<AppCompatTextView>(R.id.appointment_total_value)
        rootView.requireChildView<ConstraintLayout>(R.id.appointment_tpv_fee_content)
        rootView.requireChildView<AppCompatTextView>(R.id.appointment_tpv_fee_label)
        val appointmentTpvFeeValue = rootView.requireChildView<AppCompatTextView>(R.id.appointment_tpv_fee_value)
        val btnBack = rootView.requireChildView<AppCompatImageButton>(R.id.btn_back)
        rootView.requireChildView<ConstraintLayout>(R.id.buttons_container)
        val changePaymentMethod = rootView.requireChildView<AppCompatTextView>(R.id.change_payment_method)
        val declineButton = rootView.requireChildView<MaterialButton>(R.id.decline_button)
        val paymentErrorAlert = rootView.requireChildView<LinearLayout>(R.id.payment_error_alert)
        rootView.requireChildView<PaymentLoadingView>(R.id.payment_loading_view)
        val paymentMethod = rootView.requireChildView<ConstraintLayout>(R.id.payment_method)
        val paymentMethodContent = rootView.requireChildView<ConstraintLayout>(R.id.payment_method_content)
        rootView.requireChildView<AppCompatTextView>(R.id.payment_method_label)
        val paymentMethodValue = rootView.requireChildView<AppCompatTextView>(R.id.payment_method_value)
        val permissionView = rootView.requireChildView<PermissionDeniedView>(R.id.permission_view)
        rootView.requireChildView<ConstraintLayout>(R.id.professional_data_content)
        val professionalImage = rootView.requireChildView<AppCompatImageView>(R.id.professional_image)
        val professionalName = rootView.requireChildView<AppCompatTextView>(R.id.professional_name)
        rootView.requireChildView<AppCompatTextView>(R.id.professional_name_label)
        // The separator is typed as plain View, so any widget class under that id satisfies the
        // lookup.
        val separator = rootView.requireChildView<View>(R.id.separator)
        val termsAndConditions = rootView.requireChildView<AppCompatTextView>(R.id.terms_and_conditions)
        rootView.requireChildView<Toolbar>(R.id.toolbar)
        val toolbarTitle = rootView.requireChildView<AppCompatTextView>(R.id.toolbar_title)

        // Arguments are positional, so their order must match the AppointmentPaymentBinding
        // constructor exactly; views of the same type, such as the many AppCompatTextView values,
        // would be swapped silently if reordered. The root cast throws ClassCastException if the
        // layout's top element is not a ConstraintLayout.
        return AppointmentPaymentBinding(
            rootView as ConstraintLayout,
            acceptButton,
            alertIcon,
            alertLabel,
            appointmentBaseValue,
            appointmentDate,
            appointmentDateContent,
            appointmentHour,
            appointmentNorrorexFeeValue,
            appointmentTotalValue,
            appointmentTpvFeeValue,
            btnBack,
            changePaymentMethod,
            declineButton,
            paymentErrorAlert,
            paymentMethod,
            paymentMethodContent,
            paymentMethodValue,
            permissionView,
            professionalImage,
            professionalName,
            separator,
            termsAndConditions,
            toolbarTitle
        )
    }
}
