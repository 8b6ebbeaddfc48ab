package app.chat

import com.norrorex.chat.domain.entities.Medication

/**
 * Event carrying one loaded medication.
 */
data class OnLoad(val medication: Medication) : Event()
