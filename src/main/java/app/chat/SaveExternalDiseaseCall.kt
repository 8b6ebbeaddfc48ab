package app.chat

import com.norrorex.chat.data.entities.ExternalDisease

class SaveExternalDiseaseCall(
    private val api: ApiClient,
    private val disease: ExternalDisease
){

    /**
     * Each call posts the disease given at construction again.
     */
    operator fun invoke() = api.postDisease(disease = disease)

}
