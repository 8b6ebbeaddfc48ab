package com.norrorex.chat

/** Gets the number of unread chat messages. */
fun interface NorrorexUnreadMessagesListener {
    fun onResponse(count: Int)
}
