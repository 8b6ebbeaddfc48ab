/*
 * Result of a professionals load: the pending appointment list, or an error with no data.
 */
package com.norrorex.main.viewmodels

import com.norrorex.main.domain.entities.Appointment

sealed class ProfessionalsViewState {
    data class OnLoad(val pendingAppointments: List<Appointment>) : ProfessionalsViewState()
    object OnError : ProfessionalsViewState()
}
