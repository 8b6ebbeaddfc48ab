/*
 * A PaymentState variant whose only value is the URL given when secure mode is required.
 */
package app.chat

internal data class OnSecureModeRequired(
    val secureModeRequiredUrl: String,
) : PaymentState()
