/*
 * View state variant carrying a Room once it has loaded.
 */
package app.chat

import com.norrorex.chat.domain.entities.Room

internal data class OnLoadRoom(val room: Room) : ViewState()
