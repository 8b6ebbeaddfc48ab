package app.chat

import com.norrorex.chat.data.entities.PostDiseaseResponse
import com.norrorex.chat.domain.entities.Disease

class PostDiseaseByIdLambda(val activity: DiseaseScreen, val disease: Disease) :
    (PostDiseaseResponse) -> DataResult {

    override fun invoke(remoteModel: PostDiseaseResponse): DataResult {
        // A null body fails before any lookup or mapping.
        val external = remoteModel.data ?: return DataFailure(Exception("empty_body"))
        // Only a disease that is already cached gets updated
        return if (activity.onReady.diseasesById[external.id] != null) {
            val newDisease = with(activity.action) { external.map() }
            activity.onReady.diseasesById.put(newDisease.id, newDisease)
            DataSuccess(newDisease)
        } else {
            DataFailure(NoSuchElementException("No disease with id ${disease.id}."))
        }
    }
}
