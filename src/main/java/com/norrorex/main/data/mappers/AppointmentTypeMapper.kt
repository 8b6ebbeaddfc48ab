/*
 * Converts the remote future or past appointment type into the matching domain AppointmentType.
 */
package com.norrorex.main.data.mappers

import com.norrorex.main.data.entities.AppointmentTypeRemoteModel
import com.norrorex.main.domain.entities.AppointmentType

class AppointmentTypeMapper {
    fun transform(appointmentTypeRemoteModel: AppointmentTypeRemoteModel): AppointmentType {
        return when (appointmentTypeRemoteModel) {
            AppointmentTypeRemoteModel.future -> AppointmentType.FUTURE
            AppointmentTypeRemoteModel.past -> AppointmentType.PAST
        }
    }
}
