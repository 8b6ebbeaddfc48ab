/*
 * For an unpaid appointment, reads a JSON list of cached calendar events from preferences, but
 * only when the stored cache version equals the installed app's version code. It then finds the
 * entry with the appointment's id. A match is fetched through the calendar service and passed to a
 * follow-up step; no match gives Right(false). The result goes to a load-failure or success
 * lambda, both holding the view model and the appointment. Paid appointments skip all this.
 */
package app.chat

import android.content.Context
import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrorex.chat.data.entities.CalendarEventData
import com.norrorex.chat.domain.entities.Appointment

// Posts the appointment status; unpaid appointments first look up their cached calendar event
internal class AppointmentCalendarLookup(
    private val viewModel: AllergyViewModel
) : (Appointment) -> Unit {
    override fun invoke(appointment: Appointment) {
        if (!appointment.isPayment) {
            // Throws if the id is null; this runs only for unpaid appointments.
            val appointmentId = appointment.id!!
            val repository = viewModel.repository
            val getCalendarEventData = object : TypeToken<ArrayList<CalendarEventData>>() {}
            val gson = Gson()
            val obj = repository.calendarDataSource.localStorage
            val prefs = obj.context.getSharedPreferences("clientProd_calendarData", Context.MODE_PRIVATE)
            // A missing key reads as 0, so a cache never stamped with a version is compared as 0.
            val cacheVersion = prefs.getInt("cacheVersion", 0)
            val calendarVersion: Int? = try {
                val packageInfo = obj.context.packageManager.getPackageInfo(obj.context.packageName, 0)
                packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            // Cached events are only read when written by the current app version
            val storedCalendarEvents = if (calendarVersion == null || cacheVersion != calendarVersion) {
                null
            } else {
                obj.preferences.getString("calendarData", null)
            }
            // Gson returns null for a null string, so a skipped or absent cache becomes an empty
            // list below.
            val calendarData = gson.fromJson<ArrayList<CalendarEventData>>(storedCalendarEvents, getCalendarEventData.type)
            val calendarEvents = calendarData ?: emptyList()
            // Only the first matching entry is used; later duplicates for the same appointment are
            // ignored.
            val filteredCalendarData = calendarEvents.firstOrNull { it.appointmentId == appointmentId }
            val calendarResult = if (filteredCalendarData != null) {
                repository.calendarService.getCalendarEvent(filteredCalendarData.eventId)
                    .flatMap(AppointmentCalendarLookupSuccess(repository, filteredCalendarData))
            } else {
                // No cached event for this appointment counts as a successful lookup with the
                // value false.
                Either.Right(false)
            }

            calendarResult.fold(AppointmentCalendarLoadFailureLambda(viewModel, appointment), AppointmentCalendarSuccessLambda(viewModel, appointment))

        } else {
            // Paid appointments post the appointment with a null second field and no calendar
            // lookup.
            viewModel.appointmentStatus.postValue(AppointmentStatusState (appointment, null))
        }
    }
}
