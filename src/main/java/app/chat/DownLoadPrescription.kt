/*
 * A prescription event that carries the prescription to download, and equality compares that
 * prescription.
 */
package app.chat

import com.norrorex.chat.domain.entities.Prescription

data class DownLoadPrescription(val prescription: Prescription) : PrescriptionEvent()
