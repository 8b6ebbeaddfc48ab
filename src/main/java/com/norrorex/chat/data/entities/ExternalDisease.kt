/*
 * Holds a disease whose diagnosis and resolution dates are optional raw strings.
 */
package com.norrorex.chat.data.entities

public data class ExternalDisease(
    val id: Long,
    var name: String,
    var description: String?,
    var diagnosis_date: String?,
    var resolution_date: String?,
)
