package app.chat

/**
 * Wraps the exception from a failed load, update or create for observers of result.
 */
internal data class OnError(val exception: Exception) : AllergyState()
