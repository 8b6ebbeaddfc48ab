/*
 * Allergy fields for a request, without the customer and timestamp fields.
 */
package com.norrorex.main.features.profile.medical_history

data class AllergyRequestsDTO(
    val description: String?,
    val id: String,
    val name: String,
    val severity: String
)
