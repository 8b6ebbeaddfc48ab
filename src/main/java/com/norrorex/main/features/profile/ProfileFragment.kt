/*
 * Hosts the profile screen in a Compose view and passes the fragment itself down, so Compose
 * handlers call back into it for navigation, support email, subscriptions and PDF downloads.
 * Downloaded bodies are written to the app's external downloads directory and handed to openPdf,
 * which shares them through a FileProvider URI. An extension maps the customer entity onto the
 * edit form model.
 */
package com.norrorex.main.features.profile

import android.content.Intent
import android.net.Uri
import android.os.Environment

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.compose.rememberNavController

import app.chat.PdfFileWriter
import com.norrorex.main.R
import com.norrorex.main.activities.MainActivity
import com.norrorex.main.features.profile.medical_history.DownloadPrescriptionModel
import com.norrorex.main.features.profile.medical_history.DownloadReportModel
import com.norrorex.main.helpers.EmailHelper
import com.norrorex.main.helpers.SystemHelper
import com.norrorex.main.viewmodels.ProfileViewModel
import com.norrorex.main.viewmodels.SharedProfileViewModel
import com.norrorex.ui.theme.NorrorexTheme

import dagger.hilt.android.AndroidEntryPoint
import android.content.Context
import androidx.core.content.FileProvider
import com.norrorex.main.data.entities.ProfileCustomerDataModel
import com.norrorex.main.features.profile.edit.EditProfileLayoutModel
import java.io.File

/**
 * Profile screen, rendered with Compose inside the fragment's view.
 */
@AndroidEntryPoint(Fragment::class)
class ProfileFragment : Hilt_ProfileFragment() {
  /**
   * Scoped to this fragment, so its state is cleared with the fragment.
   */
  val viewModel: ProfileViewModel by viewModels()
  /**
   * Shared with the host activity, so its values outlive this fragment.
   */
  val sharedProfileViewModel: SharedProfileViewModel by activityViewModels()

  override
  fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View {
    // Made here, before the composition, so that the composition follows each change of its state
    // (a state made while composing is not observed).
    viewModel
    // A new ComposeView is built on each call, so the remembered nav controller and snackbar state
    // are recreated with the view.
    return ComposeView(requireContext()).apply {
      setContent {
        val navController = rememberNavController()
        val snackbarHostState = remember { SnackbarHostState() }
        val uiState = viewModel.state

        NorrorexTheme {
          // The value ProfileContent returns is invoked at once, so its content is emitted inside
          // the theme.
          ProfileContent(uiState, navController, this@ProfileFragment, snackbarHostState)()
        }
      }
    }
  }

  /**
   * Null when the host is not MainActivity; requireActivity throws if the fragment is detached.
   */
  val mainActivity: MainActivity?
    get() {
      val activity = requireActivity()
      return if (activity is MainActivity) activity else null
    }

  fun launchSubscription() {
    val urlDestination = "https://play.google.com/store/account/subscriptions"
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlDestination))
    // The opened activity is dropped from the back stack once the user leaves it.
    intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
    requireActivity().startActivity(intent)
  }

  fun contactSupport(profileUiState: ProfileViewModel.UiState) {
    // One labelled line per detail, ending in blank lines that leave room for the user's message.
    val body = getString(R.string.contact_email_os, "Android") + "\n" +
      getString(R.string.contact_email_version_code, 200174) + "\n" +
      getString(R.string.contact_email_version_name, "3.3.7") + "\n" +
      getString(R.string.contact_email_device_model, SystemHelper.getDeviceModel()) + "\n" +
      getString(R.string.contact_email_app) + "\n" +
      getString(R.string.contact_email_language, getString(R.string.locale)) + "\n" +
      getString(R.string.contact_email_body) + "\n\n\n"
    // Customers from Brazil get a fixed address; all others get the one from resources.
    val emailAddress = if (profileUiState.isCustomerFromBrazil())
      "suporte@patient-care.example" else getString(R.string.contact_email_address)
    EmailHelper.send(requireContext(), emailAddress, getString(R.string.contact_email_subject), body)
  }

  fun downloadReport(downloadReportModel: DownloadReportModel) {
    // Without a body nothing is saved; the name joins the prefix, report name and data with
    // underscores, so Blood and X give prefix_Blood_X.
    downloadReportModel.responseBody?.let { responseBody ->
      val fileName =
        getString(R.string.norrorex_report_file_name) + "_" + downloadReportModel.report.name + "_" +
          downloadReportModel.report.data
      // Null when shared storage is unavailable; then nothing is saved or opened.
      val dir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
      val pdfFile = dir?.let {
        PdfFileWriter.savePdf(
          it,
          responseBody,
          fileName
        )
      }
      // openPdf throws if the file is missing or no viewer takes it.
      pdfFile?.let {
        openPdf(requireContext(), pdfFile)
      }
    }
  }

  /**
   * Same flow as downloadReport; professional P with data X gives PRE_P_X.
   */
  fun downloadPrescription(downloadPrescriptionModel: DownloadPrescriptionModel) {
    downloadPrescriptionModel.responseBody?.let { responseBody ->
      val fileName =
        "PRE_" + downloadPrescriptionModel.prescription.professional + "_" + downloadPrescriptionModel.prescription.data
      val dir = requireActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
      val pdfFile = dir?.let {
        PdfFileWriter.savePdf(
          it,
          responseBody,
          fileName
        )
      }
      pdfFile?.let {
        openPdf(requireContext(), pdfFile)
      }
    }
  }
}

/**
 * id fills idNumber, fullPhone fills phone and country comes from calling country().
 */
fun ProfileCustomerDataModel.toEditProfileLayoutModel(): EditProfileLayoutModel {
    return EditProfileLayoutModel(
        name = this.name,
        surname = this.surname,
        gender = this.gender,
        idNumber = this.id,
        birthDate = this.birthDate,
        phone = this.fullPhone,
        email = this.email,
        country = this.country(),
        region = this.region,
        postalCode = this.postalCode
    )

}

fun openPdf(context: Context, pdf: File?) {
    val file = pdf
    // A null or missing file fails with IllegalArgumentException before any URI is built.
    require(file != null && file.exists()) { "Invalid PDF file" }

    // getUriForFile throws unless a FileProvider with this authority covers the file's path.
    val authority = "${context.packageName}.mediquofileprovider"
    val uri = FileProvider.getUriForFile(context, authority, file)
    val intent = Intent(Intent.ACTION_VIEW).apply {
        setDataAndType(uri, "application/pdf")
        // Lets the chosen viewer read the content URI.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }

    // Any launch failure is rethrown as IllegalStateException wrapping the cause.
    try {
        context.startActivity(Intent.createChooser(intent, "Open PDF with"))
    } catch (exception: Exception) {
        throw IllegalStateException("No app found to open PDF files", exception)
    }
}
