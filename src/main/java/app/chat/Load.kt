/*
 * Action subtype carrying a hash string, compared by value as a data class.
 */
package app.chat

internal data class Load(val hash: String) : Action()
