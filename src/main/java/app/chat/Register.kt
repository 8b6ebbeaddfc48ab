package app.chat

/**
 * Bundles the card fields and bearer token that registerCreditCard passes on to the repository.
 */
data class Register(
    val currency: String,
    val cardNumber: String,
    val expirationDate: String,
    val cvc: String,
    val token: String
)
