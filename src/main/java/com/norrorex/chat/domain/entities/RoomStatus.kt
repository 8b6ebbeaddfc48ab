package com.norrorex.chat.domain.entities

/**
 * State of a chat room; a closed or blocked room takes no new messages.
 */
enum class RoomStatus { OPEN, CLOSED, BLOCKED }
