/*
 * Wraps updating the allergy with the given id as a deferred no-argument API call.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalAllergy

class PutAllergyCall(
    private val apiClient: ApiClient,
    private val id: Long,
    private val allergy: ExternalAllergy
) : () -> Any {

    override fun invoke() =
        apiClient.api.putAllergy(id, allergy = allergy)
}
