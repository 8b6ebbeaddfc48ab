/*
 * Holds a response whose data field carries the list of reports.
 */
package com.norrorex.main.features.profile.medical_history

data class ReportsDataRemoteModel
(
    val data: List<ReportsModel>
)
