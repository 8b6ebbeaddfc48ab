/*
 * Drops any exception it receives without effect; the tag goes unused.
 */
package app.chat

class ExceptionIgnorer2(@Suppress("UNUSED_PARAMETER") tag: String) : (Exception) -> Unit {
    override fun invoke(p1: Exception) {}
}
