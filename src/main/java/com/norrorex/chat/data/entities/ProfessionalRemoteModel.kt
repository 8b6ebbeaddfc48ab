/*
 * Holds one professional's record with snake_case property names, embedding domain speciality,
 * schedule and license types and a nested room model.
 */
package com.norrorex.chat.data.entities

import com.norrorex.chat.domain.entities.License
import com.norrorex.chat.domain.entities.Schedule
import com.norrorex.chat.domain.entities.Speciality

/**
 * All fields are mutable vars except license and validation_status; schedules must be non-null but
 * may be empty.
 */
data class ProfessionalRemoteModel(
    var id: Long,
    var hash: String,
    var status: String,
    var is_available: Boolean,
    var avatar: String,
    var name: String,
    var title: String,
    var title_html: String,
    var overview: String,
    var on_holidays: Int,
    var saturated: String?,
    var timezone: String,
    var timezone_offset: Int,
    var next_connection_at: String?,
    var next_disconnection_at: String?,
    var room: ProfessionalRoomRemoteModel?,
    var speciality: Speciality?,
    var collegiate_number: String?,
    var schedules: List<Schedule>,
    val license: License?,
    val validation_status: String?,
)
