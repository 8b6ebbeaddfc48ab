/*
 * Passes an ApiClient on the locator's shared okHttpClient, plus new marker and notifications
 * clients, to createClients.
 */
package app.chat

object ApiClientFactory : () -> Any {
    override fun invoke() = createClients(
        apiClient = ApiClient(ServiceLocator.okHttpClient.value),
        chatListenerMarker = ChatListenerMarker(),
        notificationsClient = NotificationsClient()
    )
}
