/*
 * Maps a disease model to its request DTO; the arguments are positional, so their order must match
 * the DTO constructor.
 */
package com.norrorex.main.features.profile.medical_history

fun DiseasesModel.toDiseaseDTO(): DiseasesRequestsDTO {
    return DiseasesRequestsDTO(description, id, name, diagnosisDate, resolutionDate)
}
