package com.norrorex.main.features.profile.medical_history

/**
 * Nested professional object of each report.
 */
data class ProfessionalReport(
    val name: String
)
