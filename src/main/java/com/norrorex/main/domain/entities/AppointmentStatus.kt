/*
 * The states an appointment status can take, some of which isPending checks.
 */
package com.norrorex.main.domain.entities

enum class AppointmentStatus {
    PENDING, EXPIRED,
    ACCEPTED, DECLINED, CANCELLED,
    FINISHED, UNPAID, FREE_OF_CHARGE,
}
