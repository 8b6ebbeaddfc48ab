package com.norrorex.main.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * One preferences store per process, shared by every Context of the app (EventDataSource's events).
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_events")
