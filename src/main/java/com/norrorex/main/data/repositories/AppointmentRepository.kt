package com.norrorex.main.data.repositories

import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.main.domain.entities.Appointment
import com.norrorex.main.domain.entities.PayVerification

/**
 * A layer to communicate with the appointment data sources.
 */
interface AppointmentRepository {

    /**
     * Retrieves the requested Appointment entity.
     *
     * @param appointmentId The appointment id
     * @return Either a failed [Failure] case or the domain Appointment entity.
     */
    fun getAppointment(appointmentId: String): Either<Failure, Appointment>


    /**
     * Accept the requested Appointment entity.
     *
     * @param appointmentId The appointment id
     * @param transactionId The transaction id
     * @return Either a failed [Failure] case or [Unit] on success.
     */
    fun acceptAppointment(appointmentId: String, transactionId: String): Either<Failure, Unit>

    /**
     * Decline the requested Appointment entity.
     *
     * @param appointmentId The appointment id
     * @return Either a failed [Failure] case or [Unit] on success.
     */
    fun declineAppointment(appointmentId: String): Either<Failure, Unit>

    /**
     * Pays the requested Appointment entity.
     *
     * @param appointmentId The appointment id
     * @param cardId The card id
     * @param acceptHeader Http accept value User browser header
     * @param javaEnabled The browser accepts and can run Java applets
     * @param language Languages enabled in the browser
     * @param colorDepth The screen capability from the browser
     * @param screenHeight The screen height from the browser
     * @param screenWidth The screen width from the current browser
     * @param timeZoneOffset The current day & time in minutes against UTC
     * @param userAgent The http user agent header
     * @param javascriptEnabled The browser accepts and can run JavaScript's code
     * @return Either a failed [Failure] case or the domain PayVerification entity.
     */
    fun payAppointment(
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
    ): Either<Failure, PayVerification>

    /**
     * Dismiss the requested Appointment entity.
     *
     * @param appointmentId The appointment id
     * @return Either a failed [Failure] case or [Unit] on success.
     */
    fun dismissAppointment(appointmentId: String): Either<Failure, Unit>

    /**
     * Retrieves the list of Appointment entities.
     *
     * @return Either a failed [Failure] case or a list of domain Appointment entity.
     */
    fun getAppointments(): Either<Failure, List<Appointment>>
}
