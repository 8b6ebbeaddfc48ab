/*
 * Defers deleting one disease, by id, until invoke runs the API call.
 */
package app.chat

internal class DeleteDiseaseAction(
    private val client: ApiClient,
    private val diseaseId: Long
) : () -> Any? {

    override fun invoke(): Any? {
        return client.api.deleteDisease(diseaseId)
    }

}
