/*
 * Parameterless singleton callback; invoking it does no work and returns Unit.
 */
package app.chat

object OnReady : () -> Unit { override fun invoke() {} }
