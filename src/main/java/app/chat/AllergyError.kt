/*
 * Failure state of AllergyState that carries the exception that caused it.
 */
package app.chat

data class AllergyError(val exception: Exception) : AllergyState()
