/*
 * Forwards each report model passed to it into the fragment's downloadReport, so it works as a
 * plain callback.
 */
package com.norrorex.main.features.profile

import com.norrorex.main.features.profile.medical_history.DownloadReportModel

internal class DownloadReportHandler(private val fragment: ProfileFragment) :
    (DownloadReportModel) -> Unit {
    override fun invoke(downloadReportModel: DownloadReportModel) {
        fragment.downloadReport(downloadReportModel)
    }
}
