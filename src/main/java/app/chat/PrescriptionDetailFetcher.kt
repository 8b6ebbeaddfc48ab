/*
 * Deferred request: invoking it downloads the prescription with the captured id through the API.
 */
package app.chat

class PrescriptionDetailFetcher(private val apiClient: ApiClient, private val id: String) : () -> Any {
    operator override fun invoke(): Any = apiClient.api.downloadPrescription(id)
}
