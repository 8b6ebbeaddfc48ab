/*
 * Report list screen state: a loading flag and the reports to show.
 */
package com.norrorex.main.features.profile.medical_history.reports

data class ReportLayoutModel(
    val loading: Boolean,
    val reports: List<ReportModel>,
) {
    companion object {
        /**
         * Starting state: still loading, no reports yet.
         */
        fun empty(): ReportLayoutModel = ReportLayoutModel(
            loading = true,
            reports = emptyList(),
        )
    }
}
