/*
 * Builds Socket.IO options where equal delay bounds keep reconnect attempts five seconds apart,
 * effectively without limit.
 */
package app.chat

import io.socket.client.IO

object SocketOptionsProvider : () -> IO.Options {
    override fun invoke() = IO.Options().apply {
        forceNew = true
        reconnection = true
        reconnectionDelay = 5000
        reconnectionDelayMax = 5000
        reconnectionAttempts = Int.MAX_VALUE
    }
}
