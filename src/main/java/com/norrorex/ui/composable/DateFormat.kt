package com.norrorex.ui.composable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A picker's selection is UTC midnight of the chosen day, so it is formatted in UTC as yyyy-MM-dd
 * to keep the same calendar day in every device zone.
 */
internal fun formatDateWithTimeZone(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(millis))
