/*
 * Reads and writes the device calendar through the Android CalendarContract content provider.
 * getCalendars lists calendars, addEvent inserts a 30-minute event plus a 15-minute alert reminder
 * and returns the new event id, removeEvent deletes by id and hasEvent checks whether an id
 * exists. Only hasEvent turns a SecurityException into a Failure; the other methods let it
 * propagate to the caller.
 */
package com.norrorex.main.data.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.provider.CalendarContract
import android.util.Log
import com.norrorex.main.domain.Either
import com.norrorex.chat.domain.Failure
import com.norrorex.main.domain.entities.CalendarDetail
import com.norrorex.main.domain.entities.CalendarEventDetail
import java.util.Calendar
import java.util.GregorianCalendar

class CalendarProviderHelper(val context: Context) {

    fun getCalendars(): List<CalendarDetail> {
        // Run query
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.NAME,
            CalendarContract.Calendars.ACCOUNT_NAME
        )
        val calendars: MutableList<CalendarDetail> = ArrayList()
        // The selection compares the NAME column with the ACCOUNT_NAME column, so only calendars
        // whose name equals their account name are returned.
        val cur: Cursor? = context.contentResolver
                .query(
                    CalendarContract.Calendars.CONTENT_URI,
                    projection,
                    CalendarContract.Calendars.NAME + " = " +  CalendarContract.Calendars.ACCOUNT_NAME,
                    null,
                    null
                )
        cur?.use { c ->
            // Fetch content
            if (c.moveToFirst()) {
                do {
                    // Column indexes follow the projection order: 0 is _ID, 1 is NAME, 2 is
                    // ACCOUNT_NAME.
                    val id = c.getLong(0)
                    c.getString(1)
                    val accountName = c.getString(2)
                    // CalendarDetail.account is filled from the account name column.
                    calendars.add(
                        CalendarDetail(
                            id = id,
                            account = accountName
                        )
                    )
                } while (c.moveToNext())
            }
        }
        Log.d(TAG, "getCalendars() --> $calendars")
        return calendars
    }

    fun addEvent(calendarId: Long, calendarEventDetail: CalendarEventDetail): Long? {
        val calendar: Calendar = GregorianCalendar().apply {
            time = calendarEventDetail.date
        }
        val cv = ContentValues()
        cv.put(CalendarContract.Events.DTSTART, calendar.timeInMillis)
        // 30 * 60 * 1000 is 1,800,000 ms, so a start of 1,000,000 gives an end of 2,800,000.
        cv.put(
            CalendarContract.Events.DTEND,
            calendar.timeInMillis + (30 * 60 * 1000)
        ) // 30min + DTSTART value
        cv.put(CalendarContract.Events.TITLE, calendarEventDetail.title)
        cv.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        // The event time zone is fixed to Europe/Berlin whatever the device zone is, while DTSTART
        // stays an absolute instant in milliseconds.
        cv.put(CalendarContract.Events.EVENT_TIMEZONE, "Europe/Berlin")
        cv.put(CalendarContract.Events.DESCRIPTION, calendarEventDetail.description)

        val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, cv)
        // The inserted row's id is the last segment of the returned URI; a null URI yields a null
        // id and no reminder, and a non-numeric segment makes toLong throw.
        val id: Long? = uri?.lastPathSegment?.toLong()
        id?.let {
            // The same ContentValues is reused, so it is cleared first to keep event columns out
            // of the Reminders insert.
            cv.clear()
            cv.put(CalendarContract.Reminders.EVENT_ID, it)
            cv.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            cv.put(CalendarContract.Reminders.MINUTES, 15)
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, cv)
        }

        Log.d(TAG, "addEvent() --> Id: $id")
        return id
    }

    fun removeEvent(eventId: Long): Boolean {
        val result = context.contentResolver.delete(
            CalendarContract.Events.CONTENT_URI,
            CalendarContract.Events._ID + " = ${eventId}", null)

        var deleted = false
        // Only exactly one deleted row counts as success; zero rows gives false.
        if (result == 1) {
            deleted = true
        }
        Log.d(TAG, "removeEvent() --> Id: $eventId, Deleted: $deleted")
        return deleted
    }

    /**
     * Right(true) or Right(false) reports whether the id exists; Left is returned only for a
     * SecurityException.
     */
    fun hasEvent(eventId: Long): Either<Failure, Boolean> {
        try {
            // A null cursor is treated as "no such event" rather than as an error.
            val cursor = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                null, CalendarContract.Events._ID + " = ${eventId}", null, null) ?: return Either.right(false)
            val hasEvents = cursor.use { c -> c.count > 0 }
            return Either.right(hasEvents)
        } catch (throwable: SecurityException) {
            return Either.left(Failure(type = Failure.Type.UNKNOWN, message = throwable.message))
        }
    }

    companion object {
        private const val TAG = "CalendarProviderHelper"
    }
}
