package app.chat

/**
 * Equality and hashing depend only on the uuid.
 */
internal data class LoadReport(
    val uuid: String
)
