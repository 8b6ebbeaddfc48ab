/*
 * Describes one prescription, with its professional as a nested object and its active substances
 * as a list of strings.
 */
package com.norrorex.main.features.profile.medical_history

import com.google.gson.annotations.SerializedName

data class PrescriptionsModel(
    val uuid: String,
    @SerializedName("contact_id")
    val contactId: String,
    val professional: ProfessionalPrescription,
    @SerializedName("active_substances")
    val activeSubstances: List<String>,
    @SerializedName("prescribed_at")
    val prescribedAt: String
)
