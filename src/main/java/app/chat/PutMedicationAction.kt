package app.chat

import com.norrorex.chat.data.entities.ExternalMedication

class PutMedicationAction(val apiClient: ApiClient, val medicationId: kotlin.Long, val medication: ExternalMedication) : Function0<com.norrorex.chat.data.network.models.NorrorexResponse<ExternalMedication?>?>
{
	/**
	 * Id and body are captured at construction, so each invoke sends the same update.
	 */
	override fun invoke() : com.norrorex.chat.data.network.models.NorrorexResponse<ExternalMedication?>? {
		return apiClient.api.putMedication(medicationId, medication)
	}
}
