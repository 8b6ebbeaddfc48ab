/*
 * Stateless singleton function whose call has no side effects.
 */
package app.chat

object EmptyAction : () -> Unit { override fun invoke() {} }
