/*
 * Pairs a downloaded response body, which may be null, with the report it belongs to.
 */
package com.norrorex.main.features.profile.medical_history

import com.norrorex.main.features.profile.medical_history.reports.ReportModel
import okhttp3.ResponseBody

data class DownloadReportModel(
    val responseBody: ResponseBody?,
    val report: ReportModel
)
