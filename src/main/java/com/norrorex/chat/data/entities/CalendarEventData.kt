/*
 * Pairs an appointment identifier with a numeric event identifier.
 */
package com.norrorex.chat.data.entities

public data class CalendarEventData(
    val appointmentId: String,
    val eventId: Long,
)
