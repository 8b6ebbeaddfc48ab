/*
 * Deferred request: invoking it calls the API's getAllergies and returns the result untyped.
 */
package app.chat

class AllergiesLoader(private val apiClient: ApiClient) : () -> Any {
    operator override fun invoke(): Any = apiClient.api.getAllergies()
}
