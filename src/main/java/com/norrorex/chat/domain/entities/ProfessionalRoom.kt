package com.norrorex.chat.domain.entities

/**
 * The professional's chat room as the professionals list sends it.
 */
data class ProfessionalRoom(
    var id: Int?,
    var lastMessage: LastMessage?,
    var pendingMessages: Long?,
    var chatMessages: String?,
    var health24Appointment: AppointmentRoom?
)
