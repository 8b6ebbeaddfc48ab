/*
 * Shows one Report taken from the intent on a detail screen (names, creation date and hour, four
 * text sections) and lets the user save and open it as a PDF. onCreate inflates the layout, checks
 * that every expected child view exists, builds the binding, starts observing the view model's
 * report state, then fills the views. Tapping the download icon pushes a load event with the
 * report's uuid. Each state the view model then emits becomes a file in the app's external
 * downloads folder, which is then opened. The report is never stored in a field; it is captured by
 * the observer and click closures.
 */
package com.norrorex.chat.presentation.features.report

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.chat.ServiceLocator as AppContainer
import app.chat.DateFormats
import app.chat.LoadReport as DownloadReportEvent
import app.chat.FileUtils
import app.chat.ReportDetailBinding
import app.chat.ReportDownloadState
import app.chat.ReportViewModel
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Report
import com.norrorex.chat.presentation.common.views.BaseActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReportDetailActivity : BaseActivity() {

  /**
   * Set in onCreate before any read, so bindListeners must only run after that point.
   */
  lateinit var binding: ReportDetailBinding

  lateinit var reportViewModel: ReportViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val view = layoutInflater.inflate(R.layout.norrorex_activity_report_detail, null, false)

    // Every view of the layout is required; the first one missing fails the screen
    fun <T : View> requireChild(id: Int): T =
      ViewBindings.findChildViewById<T>(view, id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    val backButton: AppCompatImageButton = requireChild(R.id.btn_back)
    requireChild<View>(R.id.date_view)
    requireChild<View>(R.id.patient_data_layout)
    requireChild<View>(R.id.patient_name_label)
    val patientNameText: AppCompatTextView = requireChild(R.id.patient_name_value)
    requireChild<View>(R.id.patient_view)
    requireChild<View>(R.id.pro_data_layout)
    requireChild<View>(R.id.pro_name_label)
    val proNameText: AppCompatTextView = requireChild(R.id.pro_name_value)
    requireChild<View>(R.id.pro_view)
    requireChild<View>(R.id.report_analysis_label)
    requireChild<View>(R.id.report_analysis_layout)
    val analysisText: AppCompatTextView = requireChild(R.id.report_analysis_value)
    requireChild<View>(R.id.report_analysis_view)
    val dateText: AppCompatTextView = requireChild(R.id.report_date)
    requireChild<View>(R.id.report_date_label)
    requireChild<View>(R.id.report_date_layout)
    val dateValueText: AppCompatTextView = requireChild(R.id.report_date_value)
    requireChild<View>(R.id.report_day_layout)
    val downloadIcon: AppCompatImageView = requireChild(R.id.report_download_icon)
    requireChild<View>(R.id.report_hour_label)
    requireChild<View>(R.id.report_hour_layout)
    val hourText: AppCompatTextView = requireChild(R.id.report_hour_value)
    requireChild<View>(R.id.report_hour_view)
    requireChild<View>(R.id.report_label)
    requireChild<View>(R.id.report_objective_label)
    requireChild<View>(R.id.report_objective_layout)
    val objectiveText: AppCompatTextView = requireChild(R.id.report_objective_value)
    requireChild<View>(R.id.report_objective_view)
    requireChild<View>(R.id.report_plan_label)
    requireChild<View>(R.id.report_plan_layout)
    val planText: AppCompatTextView = requireChild(R.id.report_plan_value)
    requireChild<View>(R.id.report_plan_view)
    requireChild<View>(R.id.report_subjective_label)
    requireChild<View>(R.id.report_subjective_layout)
    val subjectiveText: AppCompatTextView = requireChild(R.id.report_subjective_value)
    requireChild<View>(R.id.report_subjective_view)
    requireChild<View>(R.id.toolbar)

    binding = ReportDetailBinding(
      view as ConstraintLayout,
      backButton,
      patientNameText,
      proNameText,
      analysisText,
      dateText,
      dateValueText,
      downloadIcon,
      hourText,
      objectiveText,
      planText,
      subjectiveText,
    )

    setContentView(view)

    // Null when the extra is absent. Every use below is null-safe, and a null created_at makes
    // parse throw, which the catch blocks turn into empty text.
    val report = intent.getParcelableExtra<Report>("report_model")
    reportViewModel = ViewModelProvider(this, AppContainer.viewModelFactory.value)[ReportViewModel::class.java]
    // The observer is tied to this activity's lifecycle and hands each emitted state to
    // handleDownloadState along with the report captured here.
    reportViewModel.reportState.observe(this) { handleDownloadState(report, this@ReportDetailActivity, it) }

    binding.run {
      // The input pattern takes a numeric zone offset such as -0300 and uses the default locale.
      // The output is day/month/two-digit-year in the device's time zone, inserted into the date
      // label string. Any parse failure shows the label with an empty date.
      val reportCreationDate = try {
        val outFormat = SimpleDateFormat("dd/MM/yy", Locale.getDefault())
        val originalDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ").parse(report?.created_at)
        getString(R.string.norrorex_report_date, outFormat.format(originalDate))
      } catch (e: Exception) {
        getString(R.string.norrorex_report_date, "")
      }

      reportDate.text = reportCreationDate
      patientNameValue.text = report?.customer?.name
      proNameValue.text = report?.professional?.name
      // Same parse as above, but on failure the field is left fully blank rather than showing the
      // label.
      reportDateValue.text = try {
        SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(
          SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ").parse(report?.created_at)
        )
      } catch (e: Exception) {
        ""
      }
      // Hour and minute are rendered in the device's time zone, so they can differ from the clock
      // time written in created_at.
      reportHourValue.text = try {
        getString(R.string.norrorex_report_hour, SimpleDateFormat("HH:mm", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZ").parse(report?.created_at)))
      } catch (e: Exception) {
        ""
      }
      // Null, empty or whitespace-only text shows the shared unspecified-data placeholder; the
      // same rule applies to the next three sections.
      reportSubjectiveValue.text = report?.subjective_data.takeUnless { it.isNullOrBlank() } ?: getString(R.string.norrorex_report_unspecified_data)
      reportObjectiveValue.text = report?.objective_data.takeUnless { it.isNullOrBlank() } ?: getString(R.string.norrorex_report_unspecified_data)
      reportAnalysisValue.text = report?.analysis.takeUnless { it.isNullOrBlank() } ?: getString(R.string.norrorex_report_unspecified_data)
      reportPlanValue.text = report?.plan.takeUnless { it.isNullOrBlank() } ?: getString(R.string.norrorex_report_unspecified_data)
      // A null flag counts as false, so the icon is hidden unless the report explicitly allows
      // download.
      reportDownloadIcon.visibility = if (report?.download_available == true) View.VISIBLE else View.GONE
    }

    bindListeners(report)
  }

  fun bindListeners(report: Report?) {
    binding.run {
      btnBack.setOnClickListener(::onBackClicked)

      reportDownloadIcon.setOnClickListener {
        requestDownload(report, this@ReportDetailActivity, it)
      }
    }
  }

  private fun requestDownload(report: Report?, activity: ReportDetailActivity, view: View) {
    // With no report or no uuid the tap sends no event.
    report?.uuid?.let { reportUuid ->
      reportViewModel.pushEvent(DownloadReportEvent(reportUuid))
    }
  }

  private fun handleDownloadState(report: Report?, activity: ReportDetailActivity, reportDownloadState: ReportDownloadState?) {
    // The is-check also filters out a null state, since the parameter is nullable.
    if (reportDownloadState is ReportDownloadState) {
      val simpleDateFormat = SimpleDateFormat("dd_MM_yyyy")
      // Uses a different parser than the screen text. A missing or unparsable created_at falls
      // back to the current time, so the file name then carries today's date.
      val inputDate = report?.created_at?.let { runCatching { DateFormats.iso8601.parse(it) }.getOrNull() } ?: Calendar.getInstance().time
      val creationDate = simpleDateFormat.format(inputDate)
      // The file name joins the resource prefix, the customer name (or "Customer") and the
      // day_month_year date with underscores.
      val fileName = "${activity.getString(R.string.norrorex_report_file_name)}_${report?.customer?.name ?: "Customer"}_${creationDate}"
      // getExternalFilesDir returns null when shared storage is unavailable; in that case nothing
      // is written or opened.
      val downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
      if (downloadsDir != null) {
        // When buildFile returns null, no viewer is opened.
        FileUtils.buildFile(downloadsDir, reportDownloadState.reportData.data, fileName)?.let { file ->
          activity.openPdf(activity, file)
        }
      }
    }
  }

  /**
   * Routes both the toolbar back button and the base class hook to the system back behaviour.
   */
  override fun onBackClicked(view: View?) {
    onBackPressed()
  }
}
