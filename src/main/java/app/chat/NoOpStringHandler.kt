package app.chat

/**
 * Accepts any string, including empty, and never has any effect.
 */
class NoOpStringHandler : (String) -> Unit {
    override fun invoke(value: String) {
        // Intentionally ignores the value.
    }
}
