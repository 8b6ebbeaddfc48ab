/*
 * Wraps updating the disease with the given id as a deferred no-argument API call.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalDisease

class PutDiseaseCall(
    private val apiClient: ApiClient,
    private val id: Long,
    private val disease: ExternalDisease
) : () -> Any {

    override fun invoke() =
        apiClient.api.putDisease(id, disease = disease)
}
