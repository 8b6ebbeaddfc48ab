package app.chat

// The payload handlers ChatSocketClient holds, under the names it gives them.
typealias MessageHandler = ChatMessageReceivedHandler
typealias TypingHandler = TypingStartHandler
typealias StopTypingHandler = TypingStopHandler
typealias MessageStatusHandler = MessageUpdateHandler
typealias RoomAcceptedHandler = RoomStatusHandler
typealias RoomRejectedHandler = RoomStatusHandler
