/*
 * Event that pairs a PrescriptionData with a Prescription.
 */
package app.chat

import com.norrorex.chat.data.entities.PrescriptionData
import com.norrorex.chat.domain.entities.Prescription

data class OnDownloaded(
    val data: PrescriptionData,
    val prescription: Prescription
) : Event()
