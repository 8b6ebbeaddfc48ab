/*
 * Holds the medication list that a remote response carries under its data field.
 */
package com.norrorex.main.features.profile.medical_history

data class MedicationsDataRemoteModel (
    val data: List<MedicationsModel>
)
