/*
 * Turns epoch milliseconds into a start-of-day time and formats dates for display.
 */
package com.norrorex.ui.utils

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Reads the calendar day in UTC, then takes midnight of that day in the system zone.
 */
internal fun Long.convertMillisToLocalDate(): ZonedDateTime =
    Instant.ofEpochMilli(this).atZone(ZoneOffset.UTC).toLocalDate().atStartOfDay(ZoneId.systemDefault())


internal fun LocalDate.toAppointmentDetailCorrectDateFormat(): String {
    val formatter = DateTimeFormatter.ofPattern("d 'de' MMMM yyyy", Locale.getDefault())
    return format(formatter)
}
