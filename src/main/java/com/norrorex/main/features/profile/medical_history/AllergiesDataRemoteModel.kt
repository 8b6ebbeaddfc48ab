/*
 * Holds the allergy records that arrive under a top-level data key.
 */
package com.norrorex.main.features.profile.medical_history

data class AllergiesDataRemoteModel(
    val data: List<AllergiesModel>
)
