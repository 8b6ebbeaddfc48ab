/*
 * Holds an allergy with a fixed id and editable name, severity and description.
 */
package com.norrorex.chat.data.entities

public data class ExternalAllergy(
    val id: Long,
    var name: String,
    var severity: Long,
    var description: String?,
)
