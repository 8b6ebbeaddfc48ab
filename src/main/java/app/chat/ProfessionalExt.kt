/*
 * Professional helpers: the pending count reads 0 when there is no room, and setRoomId updates an
 * existing room's id or creates one with placeholder values.
 */
package app.chat

import com.norrorex.chat.domain.entities.LastMessage
import com.norrorex.chat.domain.entities.Professional
import com.norrorex.chat.domain.entities.ProfessionalRoom

val Professional.pendingMessageCount
    get() = room?.pendingMessages?.toInt() ?: 0

fun Professional.setRoomId(id: Int) {
    room?.apply { this.id = id } ?: kotlin.run {
        room = ProfessionalRoom(
            id = id,
            lastMessage = LastMessage("", "", "", -1, ""),
            pendingMessages = 0,
            chatMessages = "",
            health24Appointment = null
        )
    }
}
