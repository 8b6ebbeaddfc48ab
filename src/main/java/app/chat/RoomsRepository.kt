/*
 * Holder that pairs the API client with the room model mapper that RoomDataMapper uses.
 */
package app.chat

class RoomsRepository(val apiClient: ApiClient, val mapper: RoomModelMapper) {
}
