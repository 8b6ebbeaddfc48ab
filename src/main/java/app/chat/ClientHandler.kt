/*
 * Deferred request: invoking it calls the API's getDiseases and returns the result untyped.
 */
package app.chat

class ClientHandler(private val apiClient: ApiClient) : () -> Any {
    operator override fun invoke(): Any = apiClient.api.getDiseases()
}
