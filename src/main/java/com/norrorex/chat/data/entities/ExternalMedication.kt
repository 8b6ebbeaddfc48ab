/*
 * Holds a medication with a fixed id and an optional posology and description.
 */
package com.norrorex.chat.data.entities

public data class ExternalMedication(
    val id: Long,
    var name: String,
    var posology: String?,
    var description: String?,
)
