package com.norrorex.chat

/** Where the chat part reports what the user did. */
fun interface EventTracker {
    fun track(event: Map<String, String>)
}
