package com.norrorex.chat.domain.entities

/** A prescription; field names are the wire keys. */
data class Prescription(
    val uuid: String?,
    val active_substances: List<String>?,
    val professional: Professional?,
    val prescribed_at: String?,
) {
    data class Professional(val name: String?)
}
