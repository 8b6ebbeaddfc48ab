/*
 * Holds the disease records that arrive under a top-level data key.
 */
package com.norrorex.main.features.profile.medical_history

data class DiseasesDataRemoteModel(
    val data: List<DiseasesModel>,
)
