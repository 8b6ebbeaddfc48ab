package app.chat

import com.norrorex.chat.data.entities.PostDiseaseResponse

class PostDiseaseLambda(val activity: DiseaseScreen) :
    (PostDiseaseResponse) -> DataResult {

    override fun invoke(remoteModel: PostDiseaseResponse): DataResult {
        val external = remoteModel.data ?: return DataFailure(Exception("empty_body"))
        val domain = with(activity.action) { external.map() }
        // This inserts or overwrites by id with no presence check, unlike PostDiseaseByIdLambda.
        activity.onReady.diseasesById.put(domain.id, domain)
        return DataSuccess(domain)
    }
}
