/*
 * Each invocation builds a new UserSocket from the locator's socket, with VideoCallClient passed
 * in directly.
 */
package chat

import com.norrorex.chat.data.socket.UserSocket
import com.norrorex.ophiuchus.videocall.VideoCallClient

object UserSocketFactory : () -> UserSocket {
    override fun invoke(): UserSocket = UserSocket(ChatServiceLocator.socket, VideoCallClient)
}
