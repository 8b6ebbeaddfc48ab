/*
 * Describes one stored medication record. Gson's SerializedName maps the snake_case keys onto
 * camelCase properties.
 */
package com.norrorex.main.features.profile.medical_history

import com.google.gson.annotations.SerializedName

data class MedicationsModel(
    val id: String,
    val name: String,
    val posology: String,
    val description: String?,
    @SerializedName("customer_hash")
    val customerHash: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("deleted_at")
    val deletedAt: String?
)
