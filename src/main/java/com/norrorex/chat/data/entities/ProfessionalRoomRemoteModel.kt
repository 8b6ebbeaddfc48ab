/*
 * Describes a room with an id, nullable last message, pending-message count, status and current
 * appointment.
 */
package com.norrorex.chat.data.entities

import com.norrorex.chat.domain.entities.LastMessage

data class ProfessionalRoomRemoteModel(
    var id: Int,
    val last_message: LastMessage?,
    val pending_messages: Long?,
    val status: String?,
    val current_appointment: AppointmentRoomRemoteModel?,
)
