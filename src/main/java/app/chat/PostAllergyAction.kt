package app.chat

import com.norrorex.chat.data.entities.ExternalAllergy

class PostAllergyAction(
    private val api: ApiClient,
    private val allergy: ExternalAllergy
){

    /**
     * Each call posts the same allergy again; the action keeps no state.
     */
    operator fun invoke() = api.postAllergy(allergy = allergy)

}
