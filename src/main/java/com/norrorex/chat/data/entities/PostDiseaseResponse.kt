package com.norrorex.chat.data.entities

/**
 * The disease is nullable, so callers must handle a response without one.
 */
internal data class PostDiseaseResponse(val data: ExternalDisease?)
