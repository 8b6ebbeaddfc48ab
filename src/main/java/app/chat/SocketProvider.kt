/*
 * Creates a Socket.IO client that carries the session's access token in its query string.
 */
package app.chat

import io.socket.client.IO
import io.socket.client.Socket

object SocketProvider : () -> Socket? {
        // Any failure while building the socket yields null.
        override fun invoke() = try {
            // The token is read on each call, so a refreshed token needs a new socket.
            IO.socket(
                "https://chat-server.example/?jwt=${SessionHolder.authState.value.accessToken}&EIO=3&transport=polling&t=LxsK_A8",
                SessionHolder.socketOptions.value
            )
        } catch (e: Exception) {
            null
        }
    }
