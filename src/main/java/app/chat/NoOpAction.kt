/*
 * Single shared instance of a parameterless function with an empty body.
 */
package app.chat

object NoOpAction : () -> Unit { override fun invoke() {} }
