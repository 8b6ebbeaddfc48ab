/*
 * Holds the report detail screen's views exactly as the caller passes them, with no inflation or
 * lookup of its own.
 */
package app.chat

import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** Views of norrorex_activity_report_detail that the report screen fills. */
class ReportDetailBinding(
    val rootView: ConstraintLayout,
    val btnBack: AppCompatImageButton,
    val patientNameValue: AppCompatTextView,
    val proNameValue: AppCompatTextView,
    val reportAnalysisValue: AppCompatTextView,
    val reportDate: AppCompatTextView,
    val reportDateValue: AppCompatTextView,
    val reportDownloadIcon: AppCompatImageView,
    val reportHourValue: AppCompatTextView,
    val reportObjectiveValue: AppCompatTextView,
    val reportPlanValue: AppCompatTextView,
    val reportSubjectiveValue: AppCompatTextView,
) : ViewBinding {
    /**
     * The root is returned as a plain View, as ViewBinding requires, though the property keeps its
     * ConstraintLayout type.
     */
    override fun getRoot(): View = rootView
}
