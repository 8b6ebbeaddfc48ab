/*
 * Wraps one allergy post as a no-argument function returning postAllergy's result.
 */
package app.chat

import com.norrorex.chat.data.entities.ExternalAllergy

class PostAllergyAction(
    private val api: ApiClient,
    private val allergy: ExternalAllergy
): () -> Any {

    override operator fun invoke(): Any = api.api.postAllergy(allergy = allergy)

}
