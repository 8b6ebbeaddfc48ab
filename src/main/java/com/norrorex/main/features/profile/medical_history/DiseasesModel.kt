/*
 * One disease record read from JSON; Gson maps snake_case keys such as diagnosis_date onto these
 * properties.
 */
package com.norrorex.main.features.profile.medical_history

import com.google.gson.annotations.SerializedName

data class DiseasesModel(
    val id: String,
    val name: String,
    val description: String?,
    @SerializedName("customer_hash")
    val customerHash: String,
    @SerializedName("diagnosis_date")
    val diagnosisDate: String?,
    @SerializedName("resolution_date")
    val resolutionDate: String?,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("deleted_at")
    val deletedAt: String?,
)
