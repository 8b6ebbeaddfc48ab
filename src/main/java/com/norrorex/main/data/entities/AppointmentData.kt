/*
 * Wrapper whose single data field holds one appointment from a response.
 */
package com.norrorex.main.data.entities

data class AppointmentData(
    val data: AppointmentRemoteModel
)
