/*
 * Lowercase, snake_case constants whose names mirror the raw status values.
 */
package com.norrorex.main.data.entities

enum class AppointmentStatusRemoteModel {
    pending,
    expired,
    accepted,
    declined,
    cancelled,
    finished,
    unpaid,
    free_of_charge
}
