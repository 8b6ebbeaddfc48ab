/*
 * Passes app-wide events through the value stored in EventDataSource: triggerAppEvent writes an
 * event and listenAppEvent streams the stored values. Listening resets the store to IDLE first, so
 * a new collector does not receive an older event.
 */
package com.norrorex.main.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.data.local.AppEvents
import com.norrorex.main.data.local.EventDataSource
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

interface AppEventDelegate {
    fun triggerAppEvent(event: AppEvents)
    fun listenAppEvent(): Flow<AppEvents>

    class Base @Inject constructor(private val eventDataSource: EventDataSource) : ViewModel(),
        AppEventDelegate {
        override fun triggerAppEvent(event: AppEvents) {
            viewModelScope.launch(Dispatchers.IO) {
                // When the same event is already stored, IDLE is written first so the stored value
                // changes before the repeat is saved.
                if (eventDataSource.getAppEvents().first() == event) {
                    eventDataSource.saveAppEvents(AppEvents.IDLE)
                }
                eventDataSource.saveAppEvents(event)
            }
        }

        override fun listenAppEvent(): Flow<AppEvents> {
            return flow {
                eventDataSource.saveAppEvents(AppEvents.IDLE)
                // Null values from the store are dropped before they reach collectors.
                eventDataSource.getAppEvents().filterNotNull().collect {
                    emit(it)
                }
            }
        }
    }
}
