/*
 * Gives the hash, avatar and name of the professional nested inside each PrescriptionsModel.
 */
package com.norrorex.main.features.profile.medical_history

data class ProfessionalPrescription(
    val hash: String,
    val avatar: String,
    val name: String
)
