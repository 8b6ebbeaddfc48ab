/*
 * Pairs a calendar's numeric id with its account string.
 */
package com.norrorex.main.domain.entities

data class CalendarDetail(
    val id: Long,
    val account: String,
)
