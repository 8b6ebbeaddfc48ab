/*
 * Loads pending appointments for the professionals screen in response to UI events and exposes the
 * result as a view state. onEvent routes LoadProfessionals to a coroutine on the IO dispatcher.
 * That coroutine asks the repository for appointments and posts OnError on the failure branch or
 * OnLoad with the list on success.
 */
package com.norrorex.main.viewmodels

import com.norrorex.chat.domain.Failure
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norrorex.main.data.repositories.AppointmentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfessionalsViewModel(
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
    private val appointmentsRepository: AppointmentRepository,
) : ViewModel() {

    private val _pendingAppointments = MutableLiveData<ProfessionalsViewState>()
    val pendingAppointments: LiveData<ProfessionalsViewState> = _pendingAppointments

    fun onEvent(event: ProfessionalsEvent) {
        when (event) {
            ProfessionalsEvent.LoadProfessionals -> {
                loadAppointments()
            }
        }
    }

    private fun loadAppointments() {
        viewModelScope.launch(dispatcherIO) {
            // fold takes the failure handler first and the success handler second. Each load posts
            // exactly one state, and repeated events start separate concurrent loads.
            appointmentsRepository
                .getAppointments()
                .fold(
                    { _pendingAppointments.postValue(ProfessionalsViewState.OnError) },
                    { _pendingAppointments.postValue(ProfessionalsViewState.OnLoad(it)) }
                )
        }
    }
}
