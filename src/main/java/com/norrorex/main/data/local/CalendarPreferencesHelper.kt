/*
 * Keeps a list of CalendarEventData as one JSON string under a single key in PreferencesEncrypt.
 * Every save or remove reads the whole list, changes a mutable copy in memory and writes the whole
 * list back. find scans that same list and returns the first entry whose appointmentId matches, or
 * null.
 */
package com.norrorex.main.data.local

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norrorex.main.data.entities.CalendarEventData

class CalendarPreferencesHelper(private val preferencesEncrypt: PreferencesEncrypt) {
    companion object {
        private const val PREF_KEY = "calendarData"
    }

    fun save(calendarEventData: CalendarEventData) =
        getAllCalendarEvents().toMutableList().apply { this.add(calendarEventData) }.let {
            put(it)
        }

    /**
     * MutableList.remove drops only the first element equal by equals, so duplicates added by save
     * need one remove each.
     */
    fun remove(calendarEventData: CalendarEventData) =
        getAllCalendarEvents().toMutableList().apply { this.remove(calendarEventData) }.let {
            put(it)
        }

    fun find(appointmentId: String) =
        getAllCalendarEvents().firstOrNull { it.appointmentId ==  appointmentId}

    /**
     * A TypeToken supplies the generic ArrayList type that Gson needs, and a null result from
     * fromJson becomes an empty list, so the first save starts from nothing.
     */
    private fun getAllCalendarEvents() =
        object : TypeToken<ArrayList<CalendarEventData>>() {}.type.let { type ->
            Gson().fromJson<ArrayList<CalendarEventData>>(
                preferencesEncrypt.get(PREF_KEY),
                type
            ) ?: emptyList()
        }

    private fun put(events: List<CalendarEventData>) {
        preferencesEncrypt.put(PREF_KEY, Gson().toJson(events))
    }
}
