package app.chat

import com.norrorex.chat.ChatInitializer

object ChatInitializerProvider : () -> ChatInitializer? {
    override fun invoke(): ChatInitializer? {
        // Reads the holder on every call without caching; result may be null.
        return AbstractChatPlaceholder.chatInitializerHolder.value
    }
}
