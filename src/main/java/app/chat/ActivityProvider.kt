/*
 * Builds a new ContextResult from AppDependencies' context on every invocation.
 */
package app.chat

object ActivityProvider : () -> ContextResult {
    override fun invoke(): ContextResult = with(AppDependencies) {
        ContextResult(context)
    }
}
