package com.norrorex.chat.data.entities

/**
 * Push token registration: device id, push provider, platform and the token itself.
 */
data class RegisterPushTokenBody(
    val device_id: String?,
    val provider: String,
    val platform: String,
    val token: String
)
