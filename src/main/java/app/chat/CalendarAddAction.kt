/*
 * Calendar action carrying the event detail to add to the calendar.
 */
package app.chat

import com.norrorex.chat.domain.entities.CalendarEventDetail

internal data class AddCalendar(val calendarEventDetail: CalendarEventDetail) : CalendarAction()
