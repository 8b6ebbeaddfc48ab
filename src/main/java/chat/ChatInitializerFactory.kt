/*
 * Builds a new ChatInitializer from ChatServiceLocator's context on every invocation.
 */
package chat

import com.norrorex.chat.ChatInitializer

object ChatInitializerFactory : () -> ChatInitializer {
    override fun invoke(): ChatInitializer = ChatInitializer(ChatServiceLocator.context)
}
