/*
 * load only stores the fetch and the mapper. Source.fetch runs both on the calling thread and
 * reports through at most one of two callbacks.
 */
package app.chat

import com.norrorex.chat.data.entities.RoomData
import com.norrorex.chat.domain.Failure

/**
 * A room source: fetches the room, maps it, and hands the room or the failure on.
 */
object AppointmentsProvider {
    fun load(fetcher: () -> ApiResult, dataMapper: (RoomData) -> Any) = Source(fetcher, dataMapper)

    class Source(private val fetcher: () -> ApiResult, private val dataMapper: (RoomData) -> Any) {
        fun fetch(postError: (Failure) -> Unit, postResult: (com.norrorex.chat.domain.entities.Room) -> Unit) {
            // A fetch failure becomes a NETWORK Failure carrying the exception's message, or null
            // when the error is not an Exception. A mapped value of any other type reaches neither
            // callback.
            when (val result = fetcher()) {
                is Success -> when (val mapped = dataMapper(result.value as RoomData)) {
                    is RoomMappedResult -> postResult(mapped.room)
                    is RoomFailureResult -> postError(mapped.failure)
                }
                is ResultFailure -> postError(Failure(Failure.Type.NETWORK, (result.error as? Exception)?.message))
            }
        }
    }
}
