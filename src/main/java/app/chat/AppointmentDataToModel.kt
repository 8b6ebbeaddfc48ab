/*
 * Turns one AppointmentData into an AppointmentModel by passing its data field to the repository's
 * mapper.
 */
package app.chat

import com.norrorex.chat.data.entities.AppointmentData

internal class AppointmentDataToModel(private val repository: AppointmentRepository2) :
    (AppointmentData) -> AppointmentModel by {
        repository.mapper.map(it.data)
    }
