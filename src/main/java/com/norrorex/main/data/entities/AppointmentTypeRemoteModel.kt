/*
 * Two constants that split appointments into future and past ones.
 */
package com.norrorex.main.data.entities

enum class AppointmentTypeRemoteModel {
    future,
    past
}
