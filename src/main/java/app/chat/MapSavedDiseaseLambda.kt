/*
 * Maps a saved disease's response to an Outcome, caching the mapped disease by its id.
 */
package app.chat

import com.norrorex.chat.data.entities.PostDiseaseResponse

class MapSavedDiseaseLambda(val useCase: DiseasesRepository) :
    (PostDiseaseResponse) -> Outcome {

    override fun invoke(remoteModel: PostDiseaseResponse): Outcome {
        // No data gives a Failure with an empty_body exception.
        val external = remoteModel.data ?: return Failure(Exception("empty_body"))
        val domain = toDisease(external)
        useCase.cache.map.put(domain.id, domain)
        return Success(domain)
    }
}
