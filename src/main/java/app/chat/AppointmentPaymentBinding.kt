/*
 * Receives every payment screen view as a constructor parameter, so this binding does no lookups
 * of its own. Its only behaviour is getRoot. The parameters are non-null, so whatever builds it
 * must have found each view first.
 */
package app.chat

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.norrorex.chat.presentation.features.appointment.PermissionDeniedView

/** Views of norrorex_activity_appointment_payment that the payment screen uses (AppointmentPaymentBindingFactory finds them). */
class AppointmentPaymentBinding(
    val rootView: ConstraintLayout,
    val acceptButton: MaterialButton,
    val alertIcon: AppCompatImageView,
    val alertLabel: AppCompatTextView,
    val appointmentBaseValue: AppCompatTextView,
    val appointmentDate: AppCompatTextView,
    val appointmentDateContent: ConstraintLayout,
    val appointmentHour: AppCompatTextView,
    val appointmentNorrorexFeeValue: AppCompatTextView,
    val appointmentTotalValue: AppCompatTextView,
    val appointmentTpvFeeValue: AppCompatTextView,
    val btnBack: AppCompatImageButton,
    val changePaymentMethod: AppCompatTextView,
    val declineButton: MaterialButton,
    val paymentErrorAlert: LinearLayout,
    val paymentMethod: ConstraintLayout,
    val paymentMethodContent: ConstraintLayout,
    val paymentMethodValue: AppCompatTextView,
    val permissionView: PermissionDeniedView,
    val professionalImage: AppCompatImageView,
    val professionalName: AppCompatTextView,
    val separator: View,
    val termsAndConditions: AppCompatTextView,
    val toolbarTitle: AppCompatTextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout as a plain View, which is all ViewBinding promises. Code that
     * needs the ConstraintLayout type reads rootView.
     */
    override fun getRoot(): View = rootView
}
