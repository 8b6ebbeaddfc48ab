/*
 * Converts each remote appointment status constant into the domain status with the same meaning.
 */
package com.norrorex.main.data.mappers

import com.norrorex.main.data.entities.AppointmentStatusRemoteModel
import com.norrorex.main.domain.entities.AppointmentStatus

class AppointmentStatusMapper {
    fun transform(appointmentStatusRemoteModel: AppointmentStatusRemoteModel): AppointmentStatus {
        // The when has no else branch, so it must name every remote constant. A new remote status
        // will not compile until it is mapped here, and each remote constant maps to exactly one
        // domain value.
        return when (appointmentStatusRemoteModel) {
            AppointmentStatusRemoteModel.pending -> AppointmentStatus.PENDING
            AppointmentStatusRemoteModel.expired -> AppointmentStatus.EXPIRED
            AppointmentStatusRemoteModel.accepted -> AppointmentStatus.ACCEPTED
            AppointmentStatusRemoteModel.declined -> AppointmentStatus.DECLINED
            AppointmentStatusRemoteModel.cancelled -> AppointmentStatus.CANCELLED
            AppointmentStatusRemoteModel.finished -> AppointmentStatus.FINISHED
            AppointmentStatusRemoteModel.unpaid -> AppointmentStatus.UNPAID
            AppointmentStatusRemoteModel.free_of_charge -> AppointmentStatus.FREE_OF_CHARGE
        }
    }
}
