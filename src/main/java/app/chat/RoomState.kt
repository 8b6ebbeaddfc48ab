package app.chat

import com.norrorex.chat.domain.entities.Room

/** The room as last loaded from the server. */
class RoomState(val room: Room)
