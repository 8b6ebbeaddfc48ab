package app.chat

/**
 * Posted by LoadErrorFunction when loading the allergy list fails.
 */
data class OnError(val exception: Exception) : AllergiesAction()
