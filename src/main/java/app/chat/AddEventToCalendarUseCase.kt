/*
 * Adds an appointment to the first calendar the provider lists and, once the provider returns an
 * event id, saves the pairing of appointment id and event id through the preferences helper. It
 * returns Either.Left with an UNKNOWN failure when no calendar exists or no id comes back.
 * Preferences are written only after a successful add, and success is Either.Right(Unit).
 */
package app.chat

import com.norrorex.chat.data.entities.CalendarEventData
import com.norrorex.chat.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.chat.domain.entities.CalendarEventDetail

internal class AddEventToCalendarUseCase(
    calendarProviderHelper: CalendarProvider,
    calendarPreferencesHelper: CalendarPreferences
) : AddCalendarEvent {

    private val calendarProvider = calendarProviderHelper
    private val calendarPreferences = calendarPreferencesHelper

    override fun invoke(calendarEventDetail: CalendarEventDetail): Either<Failure, Unit> {
        val listOfCalendars = calendarProvider.getCalendars()
        return if (listOfCalendars.isEmpty()) {
            Either.Left(
                Failure(
                    type = Failure.Type.UNKNOWN,
                    message = "There is not any Calendar"
                )
            )
        } else {
            // Only the first calendar is used, whatever else the list holds.
            val eventId =
                calendarProvider.addEvent(listOfCalendars.first().id, calendarEventDetail)
            if (eventId == null) {
                Either.Left(
                    Failure(
                        type = Failure.Type.UNKNOWN,
                        message = "Error added event to Calendar"
                    )
                )
            } else {
                calendarPreferences.addCalendarData(
                    calendarEventData = CalendarEventData(
                        id = calendarEventDetail.appointmentId,
                        eventId = eventId
                    )
                )
                Either.Right(Unit)
            }
        }
    }
}
