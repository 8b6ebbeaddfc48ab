/*
 * Persists the latest AppEvents value as its enum name in a Preferences DataStore under the key
 * "event" and exposes it as a Flow. Each save overwrites the previous value, and the flow maps
 * every stored value back to the enum.
 */
package com.norrorex.main.data.local

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class EventDataSource @Inject constructor(
    private val context: Context
) {
    suspend fun saveAppEvents(event: AppEvents) {
        context.dataStore.edit { preferences ->
            preferences[EVENT_APP] = event.toString()
        }
    }

    fun getAppEvents(): Flow<AppEvents?>{
        return context.dataStore.data.map { preferences ->
            preferences[EVENT_APP]?.let {
                // An absent key or a name that is no longer an enum constant gives null instead of
                // throwing.
                try {
                    AppEvents.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
    }

    companion object {
        val EVENT_APP = stringPreferencesKey("event")
    }
}
