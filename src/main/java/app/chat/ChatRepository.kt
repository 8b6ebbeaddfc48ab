/*
 * A repository type whose ChatRepositoryImpl constructor argument is not kept as a property.
 */
package app.chat

class ChatRepository(professionalRoomMapper: ChatRepositoryImpl)
