/*
 * Pairs a nullable card_id with nullable client details: accept header, language, colour depth,
 * screen size, time-zone offset, user agent and Java/JavaScript flags.
 */
package com.norrorex.main.data.entities

data class PayRequest(
    val card_id: String?,
    val accept_header: String?,
    val java_enabled: Boolean?,
    val language: String?,
    val color_depth: Int?,
    val screen_height: Int?,
    val screen_width: Int?,
    val time_zone_offset: String?,
    val user_agent: String?,
    val javascript_enabled: Boolean?
)
