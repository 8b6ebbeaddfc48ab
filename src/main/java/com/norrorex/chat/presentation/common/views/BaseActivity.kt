/*
 * The common base for the chat screens. onCreate stores the application context in ServiceLocator
 * before super.onCreate runs, and onResume calls the onReady hook after super.onResume. The
 * companion holds static, Java-callable launchers for the medical-history, report, prescription,
 * appointment and profile screens. Each launcher puts its id into the intent under the key the
 * target screen reads. The companion also has helpers for system intents and the banned-user
 * notice.
 */
package com.norrorex.chat.presentation.common.views

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import app.chat.ServiceLocator
import com.norrorex.chat.R
import com.norrorex.chat.presentation.features.allergies.AllergiesActivity
import com.norrorex.chat.presentation.features.allergy.AllergyActivity
import com.norrorex.chat.presentation.features.appointment.appointment_detail.AppointmentDetailActivity
import com.norrorex.chat.presentation.features.appointment.appointment_payment.AppointmentPaymentActivity
import com.norrorex.chat.presentation.features.disease.DiseaseActivity
import com.norrorex.chat.presentation.features.diseases.DiseasesActivity
import com.norrorex.chat.presentation.features.medical_history.MedicalHistoryActivity
import com.norrorex.chat.presentation.features.medication.MedicationActivity
import com.norrorex.chat.presentation.features.medications.MedicationsActivity
import com.norrorex.chat.presentation.features.prescriptions.PrescriptionsListActivity
import com.norrorex.chat.presentation.features.professional.ProfessionalProfileActivity
import com.norrorex.chat.presentation.features.reports.ReportsActivity
import java.io.File

/**
 * Base of the chat part's screens: the launchers its screens and the SDK call, the back button
 * handlers and the [onReady] hook, run each time the screen comes to the front.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so that code run during the superclass's creation can
        // already use ServiceLocator.context; init keeps only the first context it gets.
        ServiceLocator.init(applicationContext)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // This comes after super.onResume, so the screen is already resumed when a subclass's
        // onReady runs.
        onReady()
    }

    open fun onReady() {}

    /**
     * onBackClick and onBackClicked do the same thing as the system back button. Their View
     * parameter lets either one be named as a layout onClick handler.
     */
    open fun onBackClick(view: View?) = onBackPressed()

    open fun onBackClicked(view: View?) = onBackPressed()

    /** Shows a downloaded PDF in a viewer app, shared through the app's file provider. */
    fun openPdf(activity: Activity, file: File) {
        // getUriForFile throws IllegalArgumentException unless this authority, built from the
        // package name, matches a FileProvider whose paths include the file.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".mediquofileprovider", file)
        // The read grant lets the viewer app open the content URI that this intent carries.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // If no app can show PDFs, the ActivityNotFoundException is only printed and nothing
        // opens.
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Starts target with an explicit intent. extras runs on that intent before the start,
         * which is where each launcher adds its id key.
         */
        private fun launch(context: Context, target: Class<*>, extras: Intent.() -> Unit = {}) =
            context.startActivity(Intent(context, target).apply(extras))

        @JvmStatic fun launchMedicalHistory(context: Context) = launch(context, MedicalHistoryActivity::class.java)
        @JvmStatic fun launchAllergies(context: Context) = launch(context, AllergiesActivity::class.java)
        /**
         * Each record type has a pair of launchers. This one passes the id under allergy_id, and
         * disease_id and medication_id work the same way below. The launchNew variant opens the
         * same screen with no id extra.
         */
        @JvmStatic fun launchAllergy(context: Context, id: Long) =
            launch(context, AllergyActivity::class.java) { putExtra("allergy_id", id) }
        @JvmStatic fun launchNewAllergy(context: Context) = launch(context, AllergyActivity::class.java)
        @JvmStatic fun launchDiseases(context: Context) = launch(context, DiseasesActivity::class.java)
        @JvmStatic fun launchDisease(context: Context, id: Long) =
            launch(context, DiseaseActivity::class.java) { putExtra("disease_id", id) }
        @JvmStatic fun launchNewDisease(context: Context) = launch(context, DiseaseActivity::class.java)
        @JvmStatic fun launchMedications(context: Context) = launch(context, MedicationsActivity::class.java)
        @JvmStatic fun launchMedication(context: Context, id: Long) =
            launch(context, MedicationActivity::class.java) { putExtra("medication_id", id) }
        @JvmStatic fun launchNewMedication(context: Context) = launch(context, MedicationActivity::class.java)
        @JvmStatic fun launchReports(context: Context) = launch(context, ReportsActivity::class.java)
        @JvmStatic fun launchPrescriptions(context: Context) = launch(context, PrescriptionsListActivity::class.java)

        /** Opens this app's page in the system settings, where a denied permission can be granted. */
        @JvmStatic fun goToAppSettings(activity: Activity) = activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )

        /**
         * The hash goes under ProfessionalProfileActivity.EXTRA_HASH, so the target screen defines
         * the key.
         */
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
            // getLaunchIntentForPackage returns the app's launcher activity, or null when there is
            // none; in that case nothing opens.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { context.startActivity(it) }
        }

        /** Tells the user they can't write anymore; a dialog over an open screen, else a toast. */
        @JvmStatic
        fun showBannedDialog(context: Context) {
            // A finishing Activity or a non-Activity context cannot host a dialog, so both fall
            // back to a long toast.
            if (context is Activity && !context.isFinishing) {
                // The button has no listener, so tapping it only dismisses the dialog.
                AlertDialog.Builder(context)
                    .setMessage(R.string.norrorex_banned_dialog_message)
                    .setPositiveButton(R.string.norrorex_banned_dialog_button, null)
                    .show()
            } else {
                Toast.makeText(context, R.string.norrorex_banned_dialog_message, Toast.LENGTH_LONG).show()
            }
        }
        /**
         * The detail and payment screens both read the appointment id under appointment_id_key.
         */
        @JvmStatic
        fun launchAppointmentDetail(context: Context, id: String) =
            launch(context, AppointmentDetailActivity::class.java) { putExtra("appointment_id_key", id) }
        @JvmStatic
        fun launchAppointmentPayment(context: Context, id: String) =
            launch(context, AppointmentPaymentActivity::class.java) { putExtra("appointment_id_key", id) }
    }
}
