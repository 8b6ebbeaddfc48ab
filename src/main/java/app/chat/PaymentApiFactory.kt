/*
 * Builds a payment repository from the shared HTTP client and a mapper assembled from cache,
 * status, request and provider parts, returned as Any.
 */
package app.chat

internal object PaymentApiFactory : () -> Any {
    override fun invoke(): Any = PaymentRepository(
        PaymentApi(NetworkModule.okHttpClient.value),
        PaymentMapper(
            PaymentCache(),
            PaymentStatusMapper(),
            PaymentRequestMapper(),
            PaymentProviderMapper(),
        ),
    )
}
