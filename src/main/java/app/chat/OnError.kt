/*
 * Wraps an exception as an Event; data-class equality compares the wrapped exception.
 */
package app.chat

data class OnError(val exception: Exception) : Event()
