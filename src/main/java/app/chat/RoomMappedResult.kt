/*
 * Holds one domain Room in a plain wrapper with no behaviour.
 */
package app.chat

import com.norrorex.chat.domain.entities.Room

class RoomMappedResult(val room: Room)
