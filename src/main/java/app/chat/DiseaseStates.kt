package app.chat

import com.norrorex.chat.data.entities.GetDiseasesResponse
import com.norrorex.chat.domain.entities.Disease

/** The diseases list's content. */
data class DiseasesState(val diseases: List<Disease>)

/** What the disease screen shows: the loaded disease, or a close after a save or delete. */
abstract class ViewState
data class DiseaseCard(val disease: Disease) : ViewState()
object BackView : ViewState()
object CloseView : ViewState()

/** A disease to send: new (PostDisease) or changed (PutDisease). */
abstract class DiseaseRequest : DiseaseAction() {
    abstract val disease: Disease
}

/** Maps the server's diseases and keeps them in the cache by id. */
class DiseasesResultHandler(private val repository: DiseasesRepository) : (GetDiseasesResponse) -> List<Disease> {
    override fun invoke(response: GetDiseasesResponse): List<Disease> {
        val diseases = response.data.orEmpty().map(::toDisease)
        repository.cache.map.clear()
        diseases.forEach { repository.cache.map[it.id] = it }
        return diseases
    }
}

class DiseaseMapper

data class DiseasesLoaded(val diseases: List<Disease>)

object ApiCalls {
    fun execute(call: () -> Any?) = ApiRequest.run(call)
}

/** Maps a fetched diseases list; a success answers [DiseasesLoaded], a failure its [Outcome]. */
object DiseaseRequests {
    @Suppress("UNCHECKED_CAST")
    fun <T> fetch(outcome: Outcome, mapper: (T) -> List<Disease>): Any =
        OutcomeMapper.map(outcome, mapper).let { if (it is Success) DiseasesLoaded(it.value as List<Disease>) else it }
}
