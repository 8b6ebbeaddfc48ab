/*
 * Deferred request: invoking it downloads the report with the captured id through the API.
 */
package app.chat

class ReportDownloader(private val apiClient: ApiClient, private val id: String) : () -> Any {
    operator override fun invoke(): Any = apiClient.api.downloadReport(id)
}
