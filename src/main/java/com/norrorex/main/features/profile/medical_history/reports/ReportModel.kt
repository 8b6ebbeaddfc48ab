/*
 * One report entry, held as four strings: identifier, name, data and professional.
 */
package com.norrorex.main.features.profile.medical_history.reports

data class ReportModel(
    val uuid: String,
    val name: String,
    val data: String,
    val professional: String,
)
