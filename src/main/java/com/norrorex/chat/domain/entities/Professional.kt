/*
 * Holds one professional's profile, availability, schedule and validation data as a data class
 * that can be used wherever a DiscoveredItem is expected; Gson reads the JSON key "is_available"
 * into isAvailable.
 */
package com.norrorex.chat.domain.entities

import com.google.gson.annotations.SerializedName

/**
 * Every property is reassignable except license and validationStatus, which are fixed once the
 * object is built.
 */
data class Professional(
    var id: Long,
    var hash: String,
    var status: String,
    @SerializedName("is_available")
    var isAvailable: Boolean,
    var avatar: String,
    var name: String,
    var title: String,
    var titleHtml: String,
    var overview: String,
    var onHolidays: Boolean,
    var saturated: String?,
    var timezone: String,
    var timezoneOffset: Int,
    var nextConnectionAt: String?,
    var nextDisconnectionAt: String?,
    var room: ProfessionalRoom?,
    var speciality: Speciality?,
    var collegiateNumber: String?,
    var schedules: List<Schedule>,
    val license: License?,
    val validationStatus: ValidationStatus
) : DiscoveredItem
