/*
 * Immutable record of one prescription, holding four strings: uuid, data, title and professional.
 */
package com.norrorex.main.features.profile.medical_history.prescriptions

data class PrescriptionModel(
    val uuid: String,
    val data: String,
    val title: String,
    val professional: String
)
