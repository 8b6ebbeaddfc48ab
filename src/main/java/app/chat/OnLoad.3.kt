package app.chat

/**
 * Entries may be null, so check each element before use.
 */
data class OnLoad(val diseases: List<Disease?>)
