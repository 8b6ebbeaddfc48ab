package com.norrorex.chat.domain.entities

/**
 * State of a chat room: waiting for the professional, taken, or turned down (no new messages).
 */
enum class RoomStatus { PENDING, ACCEPTED, REJECTED }
