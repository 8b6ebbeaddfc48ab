/*
 * Applies a post response to the cache only when the response's id is already cached, and returns
 * Success with the mapped allergy, or Failure otherwise.
 */
package app.chat

import com.norrorex.chat.data.entities.PostAllergyResponse
import com.norrorex.chat.domain.entities.Allergy

class PostAllergyResponseFunction(private val repository: AllergiesRepository, private val allergy: Allergy) :
    (PostAllergyResponse) -> Outcome {
    override fun invoke(response: PostAllergyResponse): Outcome {
        val responseId = response.data.id
        val allergyInCache = repository.cache.allergies[responseId]
        // Only allergies that are already cached get replaced.
        return if (allergyInCache != null) {
            val updatedAllergy = repository.mapper.postResponseToEntity(response.data)
            repository.cache.allergies[updatedAllergy.id] = updatedAllergy
            Success(updatedAllergy)
        } else {
            // The message names the constructor allergy's id, but the lookup above used the
            // response's id.
            Failure(NoSuchElementException("No allergy with id ${allergy.id}."))
        }
    }
}
