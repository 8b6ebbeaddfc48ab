/*
 * When invoked, it calls client.api.getRoom(roomId) and returns the untyped result.
 */
package app.chat

class RoomFetcher(
    private val client: ApiClient,
    private val roomId: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return client.api.getRoom(
            roomId
        )
    }

}
