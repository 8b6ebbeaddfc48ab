/*
 * Each call wraps a new ServiceApiClient, built on the locator's shared okHttpClient, in a new
 * ClientWrapper.
 */
package app.chat

object ClientWrapperFactory : () -> Any {
    override fun invoke() = ClientWrapper(ServiceApiClient(ServiceLocator.okHttpClient.value))
}
