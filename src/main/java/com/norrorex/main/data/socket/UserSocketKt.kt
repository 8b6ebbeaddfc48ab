/*
 * Shared log tag and the socket.io event names that UserSocket subscribes to.
 */
package com.norrorex.main.data.socket

internal const val TAG = "UserSocket"
internal const val EVENT_CALL_REQUESTED = "call_requested"
internal const val EVENT_CALL_REJECTED = "call_rejected"
internal const val EVENT_CALL_PICKED_UP = "call_picked_up"
