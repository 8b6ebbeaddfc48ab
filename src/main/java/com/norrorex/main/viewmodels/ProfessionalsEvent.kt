/*
 * UI events for the professionals screen; LoadProfessionals is the only one handled.
 */
package com.norrorex.main.viewmodels

sealed class ProfessionalsEvent {
    object LoadProfessionals : ProfessionalsEvent()
}
