/*
 * Wraps one loaded medication as a MedicationEvent; data-class equality compares that medication.
 */
package app.chat

import com.norrorex.chat.domain.entities.Medication

data class MedicationLoaded(val medication: Medication) : MedicationEvent()
