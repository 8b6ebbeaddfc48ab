/*
 * Models one report parsed from JSON by Gson; SerializedName maps snake_case keys onto these
 * camelCase properties.
 */
package com.norrorex.main.features.profile.medical_history

import com.google.gson.annotations.SerializedName

data class ReportsModel(
    val uuid: String,
    val customer: CustomerReport,
    val professional: ProfessionalReport,
    @SerializedName("objective_data") val objectiveData: String,
    @SerializedName("subjective_data") val subjectiveData: String,
    val analysis: String,
    val plan: String,
    @SerializedName("is_public") val isPublic: Boolean,
    @SerializedName("download_available") val downloadAvailable: Boolean,
    @SerializedName("created_at") val createdAt: String
)
