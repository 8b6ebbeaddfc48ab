package app.chat

import com.norrorex.chat.data.entities.GetDiseasesResponse
import com.norrorex.chat.domain.entities.Disease

class GetDiseasesLambda(val activity: DiseaseScreen) :
    (GetDiseasesResponse) -> DataResult {

    override fun invoke(remoteModel: GetDiseasesResponse): DataResult {
        // A null body fails here and leaves the cache as it was.
        val external = remoteModel.data ?: return DataFailure(Exception("empty_body"))
        // All entries are mapped before clearing, so a throwing map leaves the old cache intact.
        val domain: List<Disease> = external.map { externalDisease ->
            with(activity.action) { externalDisease.map() }
        }
        // Replace the cached diseases with the freshly fetched ones
        with(activity.onReady.diseasesById) {
            clear()
            domain.forEach { disease -> put(disease.id, disease) }
        }
        return DataSuccess(domain)
    }
}
