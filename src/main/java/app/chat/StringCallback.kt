/*
 * Singleton (String) -> Unit that accepts any string and ignores it.
 */
package app.chat

object StringCallback : (String) -> Unit { override fun invoke(it: String) {} }
