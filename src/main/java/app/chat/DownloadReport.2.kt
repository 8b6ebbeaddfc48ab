/*
 * Carries the Report to download as one kind of DownloadAction.
 */
package app.chat

import com.norrorex.chat.domain.entities.Report

data class DownloadReport(val report: Report) : DownloadAction()
