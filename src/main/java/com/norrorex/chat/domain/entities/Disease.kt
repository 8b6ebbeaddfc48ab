package com.norrorex.chat.domain.entities

import java.util.Date

/** A disease of the customer's medical history, with its diagnosis and resolution dates. */
data class Disease(
    val id: Long,
    var name: String,
    var description: String?,
    var diagnosisDate: Date?,
    var resolutionDate: Date?,
)
