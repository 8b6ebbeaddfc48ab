/*
 * Acts as a room callback that wraps each received Room in RoomState and posts it to the
 * activity's rooms.
 */
package app.chat

import com.norrorex.chat.domain.entities.Room
import com.norrorex.chat.presentation.features.chat.ChatActivity

class RoomPostLambda(val chatActivity: ChatActivity) : (Room) -> Unit {
		override fun invoke(it: Room) {
			chatActivity.rooms.postValue(RoomState(it))
		}
	}
