/*
 * Disease fields for a request; the annotations keep snake_case names for both dates, which may be
 * null.
 */
package com.norrorex.main.features.profile.medical_history

import com.google.gson.annotations.SerializedName

data class DiseasesRequestsDTO(
    val description: String?,
    val id: String,
    val name: String,
    @SerializedName("diagnosis_date")
    val diagnosisDate: String?,
    @SerializedName("resolution_date")
    val resolutionDate: String?,
)
