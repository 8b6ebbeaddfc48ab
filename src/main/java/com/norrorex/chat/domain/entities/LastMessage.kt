package com.norrorex.chat.domain.entities

/**
 * Last message of a room; status 0 sending, 1 sent, 2 received, 3 read.
 */
data class LastMessage(
    val string: String?,
    val type: String?,
    val fromUserHash: String?,
    val status: Int,
    val createdAt: String?
)
