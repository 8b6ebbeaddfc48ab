/*
 * Turns RoomData into a result: a non-null data payload is mapped with the repository's mapper
 * into RoomMappedResult, and a null payload becomes a RoomFailureResult carrying an UNKNOWN
 * "empty_body" failure.
 */
package app.chat

import com.norrorex.chat.data.entities.RoomData
import com.norrorex.chat.domain.Failure

class RoomDataMapper(private val roomsRepository: RoomsRepository) : (RoomData) -> Any {
    operator override fun invoke(roomData: RoomData): Any =
        roomData.data?.let {
            roomsRepository.mapper.map(it).let(::RoomMappedResult)
        } ?: Failure(Failure.Type.UNKNOWN, "empty_body").let(::RoomFailureResult)
}
