package com.norrorex.chat.presentation.common.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.norrorex.chat.R
import com.norrorex.chat.presentation.features.professional.ProfessionalProfileActivity

/**
 * Base of the chat part's screens, and the launchers of its screens. The medical-history and
 * appointment screens are started by class name, so this file does not depend on them.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Called when the screen is ready to load its data. */
    open fun onReady() {}

    fun onBackClick(view: View) = finish()

    fun onBackClicked(view: View) = finish()

    companion object {
        private const val FEATURES = "com.norrorex.chat.presentation.features."

        private fun launch(context: Context, screen: String, configure: Intent.() -> Unit = {}) =
            context.startActivity(Intent().setClassName(context, FEATURES + screen).apply(configure))

        @JvmStatic
        fun launchDoctorProfile(activity: Activity, hash: String) = activity.startActivity(
            Intent(activity, ProfessionalProfileActivity::class.java).putExtra(ProfessionalProfileActivity.EXTRA_HASH, hash)
        )

        /** Opens a chat image in the device's image viewer. */
        @JvmStatic
        fun launchImageViewer(context: Context, url: String) = context.startActivity(
            Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )

        /** The professionals list is the main screen's chats tab. */
        @JvmStatic
        fun launchProfessionalsList(context: Context) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { context.startActivity(it) }
        }

        /** Tells the user they can't write anymore; a dialog over an open screen, else a toast. */
        @JvmStatic
        fun showBannedDialog(context: Context) {
            if (context is Activity && !context.isFinishing) {
                AlertDialog.Builder(context)
                    .setMessage(R.string.norrorex_banned_dialog_message)
                    .setPositiveButton(R.string.norrorex_banned_dialog_button, null)
                    .show()
            } else {
                Toast.makeText(context, R.string.norrorex_banned_dialog_message, Toast.LENGTH_LONG).show()
            }
        }

        @JvmStatic
        fun launchAppointmentDetail(context: Context, id: String) =
            launch(context, "appointment.appointment_detail.AppointmentDetailActivity") { putExtra("appointment_id_key", id) }

        @JvmStatic
        fun launchAppointmentPayment(context: Context, id: String) =
            launch(context, "appointment.appointment_payment.AppointmentPaymentActivity") { putExtra("appointment_id_key", id) }

        @JvmStatic
        fun launchMedicalHistory(context: Context) = launch(context, "medical_history.MedicalHistoryActivity")

        @JvmStatic
        fun launchAllergies(context: Context) = launch(context, "allergies.AllergiesActivity")

        @JvmStatic
        fun launchDiseases(context: Context) = launch(context, "diseases.DiseasesActivity")

        @JvmStatic
        fun launchMedications(context: Context) = launch(context, "medications.MedicationsActivity")

        @JvmStatic
        fun launchPrescriptions(context: Context) = launch(context, "prescriptions.PrescriptionsListActivity")

        @JvmStatic
        fun launchReports(context: Context) = launch(context, "reports.ReportsActivity")
    }
}
