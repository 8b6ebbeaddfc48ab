/*
 * Turns an appointment from the remote model into the domain Appointment. It hands the nested
 * enums and the "from" record to their own mappers, which are injected through the constructor.
 */
package com.norrorex.main.data.mappers

import com.norrorex.main.data.entities.AppointmentRemoteModel
import com.norrorex.main.domain.entities.Appointment
import com.norrorex.main.domain.entities.AppointmentStatus
import com.norrorex.main.domain.entities.AppointmentType
import com.norrorex.main.domain.entities.PaymentProvider
import java.util.Date

class AppointmentDomainMapper(
    private val fromDomainMapper: AppointmentFromDomainMapper,
    private val appointmentTypeMapper: AppointmentTypeMapper,
    private val appointmentStatusMapper: AppointmentStatusMapper,
    private val paymentProviderMapper: PaymentProviderMapper
) : AbstractDomainModelMapper<AppointmentRemoteModel, Appointment>() {
    override fun mapFromRemote(from: AppointmentRemoteModel): Appointment {
        // Arguments are positional and must follow the order of Appointment's constructor. The
        // type, status, from and payment_provider fields are mapped only when they are non-null
        // and stay null otherwise. All other fields are copied unchanged.
        return Appointment(
            from.id,
            from.type?.let { appointmentTypeMapper.transform(it) },
            from.status?.let { appointmentStatusMapper.transform(it) },
            from.start_date,
            from.price,
            from.fee,
            from.tpv_fee,
            from.currency,
            from.from?.let { fromDomainMapper.mapFromRemote(it) },
            from.created_at,
            from.payment_provider?.let { paymentProviderMapper.transform(it) }
        )
    }
}
