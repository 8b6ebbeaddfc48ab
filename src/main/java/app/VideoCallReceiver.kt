package app

/** The receiver of the video call events (action com.norrorex.event.videocall) that the chat SDK registers. */
typealias VideoCallReceiver = app.chat.CallEventReceiver
