/*
 * Carries one nullable ExternalMedication as the data of a post response.
 */
package com.norrorex.chat.data.entities

data class PostMedicationResponse(val data: ExternalMedication?)
