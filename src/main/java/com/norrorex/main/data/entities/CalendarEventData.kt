/*
 * Pairs an appointment id with a numeric Long event id.
 */
package com.norrorex.main.data.entities

data class CalendarEventData(
    val appointmentId: String,
    val eventId: Long
)
