/*
 * Wraps a failure's exception as an AllergiesAction for list observers.
 */
package app.chat

data class AllergiesError(val exception: Exception) : AllergiesAction()
