/*
 * Splits appointments into FUTURE and PAST; PAST makes Appointment.isPayment true.
 */
package com.norrorex.main.domain.entities

enum class AppointmentType {
    FUTURE, PAST,
}
