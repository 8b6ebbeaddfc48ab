/*
 * Singleton callback with no parameters that returns without any effect.
 */
package app.chat

object DismissDialogAction : () -> Unit { override fun invoke() {} }
