/*
 * Carries the medication fields that requests send, without the customer hash and timestamps.
 */
package com.norrorex.main.features.profile.medical_history

data class MedicationsRequestsDTO(
    val description: String?,
    val id: String,
    val name: String,
    val posology: String
)
