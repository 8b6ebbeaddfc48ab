package com.norrorex.main.data.repositories

import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.main.domain.entities.CalendarDetail
import com.norrorex.main.domain.entities.CalendarEventDetail

/**
 * A layer to communicate with the calendar data sources.
 */
interface CalendarRepository {

    /**
     * Checks whether the calendar has an event for the requested appointment.
     *
     * @param appointmentId The appointment id
     * @return Either a failed [Failure] case or whether the event exists.
     */
    fun hasEvent(appointmentId: String): Either<Failure, Boolean>

    /**
     * Adds an event to the calendar.
     *
     * @param calendarEventDetail The event to add to Calendar
     * @return Either a failed [Failure] case or [Unit] on success.
     */
    fun addEvent(calendarEventDetail: CalendarEventDetail): Either<Failure, Unit>

    /**
     * Retrieves available calendars
     *
     * @return Either a failed [Failure] case or a list of domain Calendar entity.
     */
    fun getCalendars(): Either<Failure, List<CalendarDetail>>
}
