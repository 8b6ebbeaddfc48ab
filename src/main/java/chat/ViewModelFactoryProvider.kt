/*
 * Returns a fresh ViewModelFactory with no arguments whenever invoked, so no instance is cached.
 */
package chat

object ViewModelFactoryProvider : () -> ViewModelFactory {
    override fun invoke(): ViewModelFactory = ViewModelFactory()
}
