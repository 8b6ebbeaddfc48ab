/*
 * Shows the user's reports in a list and lets them open or download each one. onCreate sets up the
 * view model, the adapter and the click listeners. onReady then asks for the reports, and every
 * result comes back through reportsLiveData into handleState, which switches between the loading
 * view, the empty layout and the list.
 */
package com.norrorex.chat.presentation.features.reports

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.chat.ServiceLocator as AppContainer
import app.chat.DateFormats
import app.chat.DownloadReport
import app.chat.ErrorResult
import app.chat.FileUtils
import app.chat.LoadReportsRequest
import app.chat.OnDownloadReport
import app.chat.OnLoadReports
import app.chat.ReportAdapter
import app.chat.ReportEvent
import app.chat.ReportsViewModel
import app.chat.MedicalHistoryListTitleBar as TitleBarView
import com.norrorex.chat.R
import com.norrorex.chat.domain.entities.Report
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.chat.presentation.common.views.TitleBarBaseActivity
import com.norrorex.chat.presentation.features.report.ReportDetailActivity
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ReportsActivity : TitleBarBaseActivity() {
    lateinit var viewModel: ReportsViewModel
    lateinit var listView: ListView
    lateinit var adapter: ReportAdapter

    /**
     * Receives every value the view model posts and ignores any type other than these three. The
     * load and error branches hide the loading view that onReady showed, while the download branch
     * leaves the views as they are.
     */
    fun handleState(event: Any) {
        when (event) {
            is OnLoadReports -> {
                val list = event.reports
                findViewById<View>(R.id.loading_view).visibility = View.GONE
                // A null list only shows the empty layout and leaves the list's visibility
                // unchanged, while an empty list also hides the list.
                if (list != null) {
                    if (list.isEmpty()) {
                        findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                        listView.visibility = View.GONE
                    } else {
                        listView.visibility = View.VISIBLE
                        findViewById<View>(R.id.empty_layout).visibility = View.GONE
                        // The adapter's list is cleared before it is refilled, so a repeated load
                        // replaces the rows instead of appending duplicates.
                        adapter.reports.clear()
                        adapter.reports.addAll(list)
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
                }
            }
            is OnDownloadReport -> {
                val model = event.report
                val data = event.reportData
                // Day, month and year are joined by underscores, so day 5 of month 3 gives
                // "05_03_" followed by the four-digit year; the file name is the resource prefix,
                // the customer's name and this date, joined by underscores.
                val simpleDateFormat: DateFormat = SimpleDateFormat("dd_MM_yyyy")
                val createdAt = model.created_at
                // Without a creation date the report is named after the current day
                val reportDate: Date = if (createdAt.isNullOrEmpty())
                    Calendar.getInstance().time
                else DateFormats.iso.parse(createdAt)
                val formattedDate = simpleDateFormat.format(reportDate)
                val name = getString(R.string.norrorex_report_file_name) + "_" + model.customer.name + "_" + formattedDate
                val destinationDir =
                    getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                // getExternalFilesDir returns null when shared storage is unavailable, and then
                // nothing is written or opened; the same happens when FileUtils.getFile returns
                // null.
                if (destinationDir != null) {
                    val file: File? = FileUtils.getFile(destinationDir, data.data, name)
                    file?.let {
                        openPdf(this, file)
                    }
                }
            }
            is ErrorResult -> {
                findViewById<View>(R.id.loading_view).visibility = View.GONE
                findViewById<View>(R.id.empty_layout).visibility = View.VISIBLE
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onAddClick(view: View?) {
        BaseActivity.launchNewAllergy(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inside apply, findViewById runs on the title bar view, so it hides the add button inside
        // that title bar.
        setTitleBar(TitleBarView(this, getString(R.string.norrorex_medical_history_reports)).apply {
            findViewById<View>(R.id.add_button).visibility = View.GONE
        })
        setContentView(R.layout.norrorex_activity_reports)
        val context: Context = AppContainer.context
        val factory = AppContainer.viewModelFactory.value
        viewModel = ViewModelProvider(this, factory)[ReportsViewModel::class.java]
        viewModel.reportsLiveData.observe(this, Observer(::handleState))
        adapter = ReportAdapter(this, ::onDownloadReport)

        listView = findViewById(R.id.listview)
        listView.adapter = adapter
        listView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id -> onItemClick(parent, view, position, id) }
        findViewById<View>(R.id.add_button).setOnClickListener { onAddClick(it) }
        findViewById<View>(R.id.back_button).setOnClickListener(::onBackClicked)
        // Announces that the reports screen was shown by sending a local broadcast whose action
        // comes from a string resource and whose event_key extra is reports_view.
        val params = Bundle()
        params.putString("event_key", "reports_view")
        val intent = Intent(
            getString(R.string.norrorex_local_broadcast_event)
        )
        intent.putExtras(params)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Shows the loading view and requests the reports; handleState hides it again when
     * OnLoadReports or ErrorResult arrives.
     */
    override fun onReady() {
        super.onReady()
        findViewById<View>(R.id.loading_view).visibility = View.VISIBLE
        viewModel.handle(LoadReportsRequest)
    }

    /**
     * Given to the adapter as a per-row callback; the report's data comes back later as
     * OnDownloadReport.
     */
    fun onDownloadReport(model: Report) {
        viewModel.handle(DownloadReport(model))
    }

    /**
     * Opens the detail screen for the tapped row and passes the report at that position under the
     * report_model extra.
     */
    fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val model = adapter.reports?.get(position)
        val edit = Intent(this, ReportDetailActivity::class.java)
        edit.putExtra("report_model", model)
        startActivity(edit)
    }
}
