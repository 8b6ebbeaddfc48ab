/*
 * Wrapper whose data field holds a list of appointments.
 */
package com.norrorex.main.data.entities

data class AppointmentsData(
    val data: List<AppointmentRemoteModel>
)
