/*
 * Adapts a stored no-argument lambda into an object whose invoke runs it.
 */
package app.chat

class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() { action() }
}
