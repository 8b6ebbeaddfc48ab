/*
 * Returns the client value of an HttpClientBuilder made from the locator's context and client
 * config.
 */
package app.chat

object ClientHolderFactory : () -> Any {
    override fun invoke() = HttpClientBuilder(ServiceLocator.context, ServiceLocator.clientConfig.value).client.value
}
