/*
 * Each call asks the API for a new putMedication Call with the given id and medication. Nothing is
 * sent until the caller executes or enqueues it.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalMedication
import com.norrorex.chat.data.entities.PostMedicationResponse

class PutMedicationAction(val apiClient: ApiClient, val medicationId: kotlin.Long, val medication: ExternalMedication) : Function0<retrofit2.Call<PostMedicationResponse>>
{
	override fun invoke() : retrofit2.Call<PostMedicationResponse> {
		return apiClient.api.putMedication(medicationId, medication)
	}
}
