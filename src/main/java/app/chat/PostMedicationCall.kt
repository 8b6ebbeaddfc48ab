/*
 * Wraps posting one medication through the API client as a deferred no-argument call.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalMedication

class PostMedicationCall(
    private val apiClient: ApiClient,
    private val medication: ExternalMedication
) : () -> Any {

    override fun invoke() =
        apiClient.api.postMedication(medication = medication)
}
