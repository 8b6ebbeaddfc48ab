/*
 * A singleton no-argument function whose invoke does nothing when called.
 */
package app.chat

object DefaultAction : () -> Unit { override fun invoke() {} }
