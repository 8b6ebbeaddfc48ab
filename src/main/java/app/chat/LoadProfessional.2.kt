/*
 * Value type holding one hash, compared and copied by value.
 */
package app.chat

data class LoadProfessional(
    val hash: String
)
