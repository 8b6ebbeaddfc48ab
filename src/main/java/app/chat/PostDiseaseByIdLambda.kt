/*
 * Applies a post response to the disease cache: a missing body fails, a cached id is replaced by
 * the converted disease, and an uncached id fails.
 */
package app.chat

import com.norrorex.chat.data.entities.PostDiseaseResponse
import com.norrorex.chat.domain.entities.Disease

class PostDiseaseByIdLambda(val repository: DiseasesRepository, val disease: Disease) :
    (PostDiseaseResponse) -> Outcome {

    override fun invoke(remoteModel: PostDiseaseResponse): Outcome {
        val external = remoteModel.data ?: return Failure(Exception("empty_body"))
        // Only a disease that is already cached gets updated
        return if (repository.cache.map[external.id] != null) {
            val newDisease = toDisease(external)
            repository.cache.map.put(newDisease.id, newDisease)
            Success(newDisease)
        } else {
            // The message uses the constructor's disease id, not the response id that was looked
            // up.
            Failure(NoSuchElementException("No disease with id ${disease.id}."))
        }
    }
}
