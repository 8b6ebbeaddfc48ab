/*
 * Holds the prescription list that a remote response carries under its data field.
 */
package com.norrorex.main.features.profile.medical_history

data class PrescriptionsDataRemoteModel (
    val data: List<PrescriptionsModel>
)
