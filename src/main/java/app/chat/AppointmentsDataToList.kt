/*
 * Maps every item of an AppointmentsData's data list through the repository's mapper, keeping
 * order and size, so an empty list gives an empty list.
 */
package app.chat

import com.norrorex.chat.data.entities.AppointmentsData

internal class AppointmentsDataToList(private val repository: AppointmentRepository2) :
    (AppointmentsData) -> List<AppointmentModel> by {
        it.data.map(repository.mapper::map)
    }
