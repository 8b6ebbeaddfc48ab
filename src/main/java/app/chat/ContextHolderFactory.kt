/*
 * Each call returns a new ContextHolder around the context held by ServiceLocator.
 */
package app.chat

object ContextHolderFactory : () -> Any {
    override fun invoke() = ContextHolder(ServiceLocator.context)
}
