package com.norrorex.chat.domain.entities

import java.util.Date

/**
 * The appointment a chat room currently has, shown in the room's status bar.
 */
data class AppointmentRoom(
    val id: String?,
    val type: AppointmentType?,
    val status: AppointmentStatus?,
    val startDate: Date?,
    val paymentProvider: PaymentProvider?
)
