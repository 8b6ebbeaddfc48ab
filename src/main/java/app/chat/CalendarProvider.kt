/*
 * Writes calendar events with a 15-minute alert reminder, lists calendars and checks whether an
 * event id exists, all through the Android calendar content provider. The id returned by
 * insertEvent is the one checkEvent looks up. Calendar ids from getCalendars are meant as the
 * calendarId for insertEvent.
 */
package app.chat

import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.norrorex.chat.domain.Failure
import com.norrorex.chat.domain.entities.CalendarDetail
import com.norrorex.chat.domain.entities.CalendarEventDetail
import java.util.ArrayList
import java.util.GregorianCalendar

class CalendarProvider (
    private val context: Context
) {

    /**
     * Returns null when the insert yields no URI, and then no reminder is written.
     */
    fun insertEvent(calendarId : Long, calendarEventDetail: CalendarEventDetail) : Long? {

        val cal = GregorianCalendar()
        cal.time = calendarEventDetail.date

        val event = ContentValues()
        event.put(CalendarContract.Events.DTSTART, cal.timeInMillis)
        // The end is the start plus 30 * 60 * 1000 = 1,800,000 ms, so an event at 10:00 ends at
        // 10:30.
        event.put(
            CalendarContract.Events.DTEND,
            cal.timeInMillis + 30 * 60 * 1000
        )
        event.put(CalendarContract.Events.TITLE, calendarEventDetail.title)
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Europe/Berlin")
        event.put(CalendarContract.Events.DESCRIPTION, calendarEventDetail.description)

        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
        // The new row id is the URI's last segment; a non-numeric segment throws
        // NumberFormatException.
        val eventId: Long? = uri?.lastPathSegment?.toLong()

        if (eventId != null) {
            // The ContentValues object is reused, so it is cleared to keep event columns out of
            // the reminder row.
            event.clear()
            event.put(CalendarContract.Reminders.EVENT_ID, eventId)
            event.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            event.put(CalendarContract.Reminders.MINUTES, 15)
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, event)
        }

        return eventId
    }

    fun getCalendars() : ArrayList<CalendarDetail> {
        val calendarsList = arrayListOf<CalendarDetail>()
        // The selection keeps only calendars whose NAME column equals their ACCOUNT_NAME column. A
        // null cursor gives an empty list.
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.NAME,
                CalendarContract.Calendars.ACCOUNT_NAME
            ),
            "${CalendarContract.Calendars.NAME} = ${CalendarContract.Calendars.ACCOUNT_NAME}",
            null,
            null
        )?.use{ c ->
            if (c.moveToFirst()) {
                do {
                    val id = c.getLong(0)
                    val name = c.getString(1)
                    val accName = c.getString(2)

                    calendarsList.add(CalendarDetail(id, accName))
                } while (c.moveToNext())
            }
        }

        calendarsList.toString()
        return calendarsList
    }

    fun checkEvent(eventId: Long) : EventCheckResult {
        try {
            val eventCursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                null,
                "_id = ${eventId}",
                null,
                null
            )
            // A null cursor counts as not found; use closes the cursor after counting.
            return EventCheckResult.Success(eventCursor?.use { it.count > 0 } ?: false)
        }
        catch (e: SecurityException) {
            // Only SecurityException becomes an Error result; other exceptions propagate.
            return EventCheckResult.Error(Failure(Failure.Type.UNKNOWN, e.message));
        }
    }

}
