/*
 * Deferred request: invoking it unregisters the captured push token through the notifications API.
 */
package app.chat

class PushTokenRemover(private val apiClient: ApiClient3, private val token: String) : () -> Any {
    operator override fun invoke(): Any = apiClient.api.unregisterPushToken(token)
}
