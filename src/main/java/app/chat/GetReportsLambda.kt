/*
 * Defers the getReports call until invoked and returns its raw result.
 */
package app.chat

class GetReportsLambda(private val apiClient: ApiClient) : () -> Any? {

        override fun invoke(): Any? = apiClient.api.getReports()
    }
