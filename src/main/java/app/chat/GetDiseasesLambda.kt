/*
 * Turns a fetched diseases response into an Outcome: a missing body fails, otherwise the converted
 * list rebuilds the repository's cached map and is returned as Success.
 */
package app.chat

import com.norrorex.chat.data.entities.GetDiseasesResponse
import com.norrorex.chat.domain.entities.Disease

class GetDiseasesLambda(val repository: DiseasesRepository) :
    (GetDiseasesResponse) -> Outcome {

    override fun invoke(remoteModel: GetDiseasesResponse): Outcome {
        val external = remoteModel.data ?: return Failure(Exception("empty_body"))
        val domain: List<Disease> = external.map { externalDisease ->
            toDisease(externalDisease)
        }
        // Replace the cached diseases with the freshly fetched ones
        with(repository.cache.map) {
            clear()
            // Keyed by id, so with duplicate ids the map keeps only the last one while the
            // returned list keeps all.
            domain.forEach { disease -> put(disease.id, disease) }
        }
        return Success(domain)
    }
}
