/*
 * Maps a post response's data to an Allergy, puts that allergy in the repository cache under its
 * id, and returns it.
 */
package app.chat

import com.norrorex.chat.data.entities.PostAllergyResponse
import com.norrorex.chat.domain.entities.Allergy

class PostAllergyMapperFunction(private val repository: AllergiesRepository) :
    (PostAllergyResponse) -> Allergy {
    override fun invoke(response: PostAllergyResponse): Allergy {
        val allergy = repository.mapper.postResponseToEntity(response.data)
        repository.cache.allergies.put(allergy.id, allergy)
        return allergy
    }
}
