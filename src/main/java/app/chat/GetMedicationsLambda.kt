/*
 * Defers the getMedications call until invoked and returns its raw result.
 */
package app.chat

class GetMedicationsLambda(private val apiClient: ApiClient) : () -> Any? {

        override fun invoke(): Any? = apiClient.api.getMedications()
    }
