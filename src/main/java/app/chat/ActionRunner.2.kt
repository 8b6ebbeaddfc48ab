/*
 * Wraps a no-argument action in an object that runs it when invoked.
 */
package app.chat

private class ActionRunner(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
