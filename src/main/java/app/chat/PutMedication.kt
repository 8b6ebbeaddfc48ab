/*
 * A MedicationCall variant holding one medication; equality compares that medication.
 */
package app.chat

import com.norrorex.chat.domain.entities.Medication

data class PutMedication(val medication: Medication) : MedicationCall()
