/*
 * Action that asks to add the given event detail to a calendar.
 */
package app.chat

import com.norrorex.chat.domain.entities.CalendarEventDetail

data class AddToCalendar(val calendarEventDetail: CalendarEventDetail) : AppointmentPaymentAction()
