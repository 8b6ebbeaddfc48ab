/*
 * A report event that pairs a report with its ReportData, and both values take part in equality.
 */
package app.chat

import com.norrorex.chat.data.entities.ReportData
import com.norrorex.chat.domain.entities.Report

data class OnDownloadReport(val report: Report, val reportData: ReportData) : ReportEvent()
