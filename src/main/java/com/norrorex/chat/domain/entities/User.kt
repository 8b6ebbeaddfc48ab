package com.norrorex.chat.domain.entities

/**
 * The signed-in chat user (GET /v1/profile).
 */
data class User(val hash: String?, val name: String?, val avatar: String?)
