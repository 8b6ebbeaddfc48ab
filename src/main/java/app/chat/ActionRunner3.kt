/*
 * Wraps a no-argument block as a function object; invoking it runs the block.
 */
package app.chat

class ActionRunner3(val block: () -> Unit) : () -> Unit {
    override fun invoke() {
        block()
    }
}
