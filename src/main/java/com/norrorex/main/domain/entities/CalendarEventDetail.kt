/*
 * Carries an appointment id with the title, date and description for a calendar event.
 */
package com.norrorex.main.domain.entities

import java.util.Date

data class CalendarEventDetail(
    val appointmentId: String,
    val title: String,
    val date: Date,
    val description: String,
)
