/*
 * Shared do-nothing instance that fits wherever a () -> Unit is expected.
 */
package app.chat

object IgnoreAction : () -> Unit { override fun invoke() {} }
