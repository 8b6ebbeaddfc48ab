/*
 * Copies a remote appointment's "from" record into Appointment.From, keeping hash, name, avatar
 * and speciality in constructor order.
 */
package com.norrorex.main.data.mappers

import com.norrorex.main.data.entities.AppointmentRemoteModel
import com.norrorex.main.domain.entities.Appointment

class AppointmentFromDomainMapper    :  AbstractDomainModelMapper<AppointmentRemoteModel.From, Appointment.From>()  {
    override fun mapFromRemote(from: AppointmentRemoteModel.From): Appointment.From {
        return Appointment.From(
            from.hash,
            from.name,
            from.avatar,
            from.speciality
        )
    }
}
