package com.norrorex.chat.data.entities

/**
 * Answer of the SDK authenticate call; both fields are needed for a successful sign-in.
 */
data class AuthenticateResponse(val access_token: String?, val token_type: String?)
