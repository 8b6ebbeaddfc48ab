/*
 * Defers the getProfessionals call until invoked and returns its raw result.
 */
package app.chat

class GetProfessionalsLambda(private val apiClient: ApiClient) : () -> Any? {
        override fun invoke(): Any? {
            return apiClient.api.getProfessionals()
        }
    }
