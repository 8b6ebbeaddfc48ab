package app.chat

import com.norrorex.chat.domain.entities.Disease

/** What the disease screen shows: the loaded disease, or a close after a save or delete. */
abstract class ViewState
object BackView : ViewState()
object CloseView : ViewState()

/** A disease to send: new (PostDisease) or changed (PutDisease). */
abstract class DiseaseRequest : DiseaseAction() {
    abstract val disease: Disease
}

class DiseaseMapper

data class DiseasesLoaded(val diseases: List<Disease>)

object ApiCalls {
    fun execute(call: () -> Any?) = ApiRequest.run(call)
}

/** Maps a fetched diseases list; a success answers [DiseasesLoaded], a failure its [Outcome]. */
object DiseaseRequests {
    @Suppress("UNCHECKED_CAST")
    fun <T> fetch(outcome: Outcome, mapper: (T) -> Any?): Any =
        OutcomeMapper.map(outcome, mapper).let { if (it is Success) DiseasesLoaded(it.value as List<Disease>) else it }
}
