package app.chat

/** The payment under 3-D Secure: the transaction that the bank's page confirmed, for the payment screen to accept. */
class PaymentSession {
    var transactionId: String? = null
}
