/*
 * A report event that carries the loaded reports, and equality compares the whole list.
 */
package app.chat

import com.norrorex.chat.domain.entities.Report

data class OnLoadReports(val reports: List<Report>) : ReportEvent()
