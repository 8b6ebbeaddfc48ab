package com.norrorex.chat.data.entities

/**
 * Body of the SDK authenticate call: the client code (or token) the user signs in with.
 */
data class AuthenticateBody(val token: String)
