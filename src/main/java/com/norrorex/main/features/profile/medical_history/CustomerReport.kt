package com.norrorex.main.features.profile.medical_history

/**
 * Nested customer object of each report.
 */
data class CustomerReport(
    val name: String
)
