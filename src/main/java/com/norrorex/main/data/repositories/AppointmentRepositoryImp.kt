/*
 * Implements the appointment repository by passing each call to the API client and reshaping its
 * Either result. The single and list fetches apply nonNull() and then turn the response's data
 * into domain Appointments through the mapper. Payment applies nonNull() and returns the
 * response's data as PayVerification without the mapper. Accept, decline and dismiss drop the
 * success value so the result is Unit.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.mappers.AppointmentDomainMapper
import com.norrorex.main.data.network.client.AppointmentApiClient
import com.norrorex.main.data.network.client.nonNull
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.main.domain.entities.Appointment
import com.norrorex.main.domain.entities.PayVerification
import com.norrorex.main.domain.map

/**
 * A [AppointmentRepository] implementation based on [AppointmentApiClient].
 */
class AppointmentRepositoryImp(
    private val appointmentApiClient: AppointmentApiClient,
    private val mapper: AppointmentDomainMapper
) :
    AppointmentRepository {
    /**
     * Reads the response's data field and converts it from the remote form into an Appointment.
     */
    override fun getAppointment(appointmentId: String): Either<Failure, Appointment> {
        return appointmentApiClient.getAppointment(appointmentId).nonNull().map {
            mapper.mapFromRemote(it.data)
        }
    }

    override fun acceptAppointment(
        appointmentId: String,
        transactionId: String
    ): Either<Failure, Unit> {
        // The empty lambda drops whatever the client returns on success, which leaves Unit as the
        // result.
        return appointmentApiClient.acceptAppointment(appointmentId, transactionId).map {  }
    }

    override fun declineAppointment(
        appointmentId: String
    ): Either<Failure, Unit> {
        return appointmentApiClient.declineAppointment(appointmentId).map {  }
    }

    override fun payAppointment(
        appointmentId: String,
        cardId: String?,
        acceptHeader: String?,
        javaEnabled: Boolean?,
        language: String?,
        colorDepth: Int?,
        screenHeight: Int?,
        screenWidth: Int?,
        timeZoneOffset: String?,
        userAgent: String?,
        javascriptEnabled: Boolean?
    ): Either<Failure, PayVerification> {
        // Every browser field goes to the client unchanged and in the same order, and the
        // response's data comes back as is, without the mapper.
        return appointmentApiClient.payAppointment(
            appointmentId,
            cardId,
            acceptHeader,
            javaEnabled,
            language,
            colorDepth,
            screenHeight,
            screenWidth,
            timeZoneOffset,
            userAgent,
            javascriptEnabled
        ).nonNull().map { it.data }
    }

    override fun dismissAppointment(
        appointmentId: String
    ): Either<Failure, Unit> {
        return appointmentApiClient.dismissAppointment(appointmentId).map {  }
    }

    override fun getAppointments(): Either<Failure, List<Appointment>> {
        // Maps each element of the response's data list, so an empty list yields an empty result.
        return appointmentApiClient.getAppointments().nonNull().map {
            it.data.map { appointment -> mapper.mapFromRemote(appointment) }
        }
    }
}
