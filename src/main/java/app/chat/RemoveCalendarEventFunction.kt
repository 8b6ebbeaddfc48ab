/*
 * Drops an event from the cached calendar list when invoked with false, and returns the flag
 * unchanged. The Gson list under "calendarData" is read only if the stored cacheVersion equals the
 * installed versionCode; otherwise it is treated as empty. The list is then written back.
 */
package app.chat

import android.content.pm.PackageManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrorex.chat.data.entities.CalendarEventData
import kotlin.jvm.functions.Function1

internal class RemoveCalendarEventFunction(
    private val holder: ContextHolder,
    private val event: CalendarEventData,
) : Function1<Boolean, Boolean> {
    override fun invoke(isRegistered: Boolean): Boolean {
        if (!isRegistered) removeEventFromCache(event)
        return isRegistered
    }

    private fun removeEventFromCache(event: CalendarEventData) {
        val type = object : TypeToken<ArrayList<CalendarEventData>>() {}.type
        val gson = Gson()
        val context = holder.appContextHolder
        val storage = context.storage
        // A missing cacheVersion reads as 0.
        val cacheVersion = storage.context.getSharedPreferences("clientProd_calendarData", 0)
            .getInt("cacheVersion", 0)
        // The cached list is only trusted when it was written by the current app version
        val versionCode: Int? = try {
            storage.context.packageManager.getPackageInfo(storage.context.packageName, 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // A failed lookup yields null, which forces an empty list.
            null
        }
        // Gson returns null for a null string, which is why the fallback is an empty list.
        var cachedEvents: ArrayList<CalendarEventData> = gson.fromJson(
            if (versionCode != null && cacheVersion == versionCode) storage.localStorage.getString(
                "calendarData", null
            ) else null, type
        ) ?: arrayListOf()
        // Removes only the first element equal to event.
        cachedEvents = ArrayList(cachedEvents.toMutableList().apply {
            remove(event)
        })

        // After a version mismatch, this stores an empty list.
        holder.appContextHolder.storage.saveString("calendarData", Gson().toJson(cachedEvents))
    }

}
