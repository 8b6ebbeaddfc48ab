/*
 * Holds one disease and posts it through the API client only when invoked.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalDisease

class SaveExternalDiseaseCall(
    private val api: ApiClient,
    private val disease: ExternalDisease
): () -> Any {

    override operator fun invoke(): Any = api.api.postDisease(disease = disease)

}
