/*
 * Links appointments to events in the device calendar. The provider helper reads calendars and
 * writes events, while the preferences helper stores which event id belongs to which appointment
 * id. addEvent records that mapping only after the provider returns an event id. hasEvent looks up
 * the mapping, then asks the provider whether that event still exists.
 */
package com.norrorex.main.data.repositories

import com.norrorex.main.data.entities.CalendarEventData
import com.norrorex.main.data.local.CalendarPreferencesHelper
import com.norrorex.main.data.local.CalendarProviderHelper
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.main.domain.entities.CalendarDetail
import com.norrorex.main.domain.entities.CalendarEventDetail
import com.norrorex.main.domain.map

class CalendarRepositoryImp(
    private val calendarProviderHelper: CalendarProviderHelper,
    private val calendarPreferencesHelper: CalendarPreferencesHelper
) : CalendarRepository {

    override fun getCalendars(): Either<Failure, List<CalendarDetail>> {
        val calendarDetails = calendarProviderHelper.getCalendars()

        return Either.right(calendarDetails)
    }

    /**
     * Fails when no calendar exists. A null event id is also a failure and nothing is saved, so
     * hasEvent later reports false for that appointment.
     */
    override fun addEvent(calendarEventDetail: CalendarEventDetail): Either<Failure, Unit> {
        val calendarDetails = calendarProviderHelper.getCalendars()

        return if (calendarDetails.isEmpty()) {
            Either.left(Failure(type = Failure.Type.UNKNOWN, message = "There is not any Calendar"))
        } else {
            // Only the first calendar in the provider's list is used: with calendars [A, B], the
            // event goes into A.
            val eventId = calendarProviderHelper.addEvent(
                calendarId = calendarDetails.first().id,
                calendarEventDetail = calendarEventDetail
            )

            if (eventId == null) {
                Either.left(
                    Failure(
                        type = Failure.Type.UNKNOWN,
                        message = "Error added event to Calendar"
                    )
                )
            } else {
                val calendarEventData = CalendarEventData(
                    appointmentId = calendarEventDetail.appointmentId,
                    eventId = eventId
                )

                calendarPreferencesHelper.save(calendarEventData = calendarEventData)

                Either.right(Unit)
            }
        }
    }

    /**
     * With no stored mapping, the result is right(false) and the provider is not queried at all.
     */
    override fun hasEvent(appointmentId: String): Either<Failure, Boolean> {
        val eventData = calendarPreferencesHelper.find(appointmentId = appointmentId)

        // Stored events that no longer exist in the calendar are forgotten
        return eventData?.let {
            calendarProviderHelper.hasEvent(eventId = eventData.eventId).map { hasEvent ->
                if (!hasEvent) {
                    calendarPreferencesHelper.remove(calendarEventData = eventData)
                }

                hasEvent
            }
        } ?: Either.right(false)
    }
}
