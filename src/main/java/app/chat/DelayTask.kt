/*
 * Defers deleting one medication, by id, until the function is invoked.
 */
package app.chat

internal class DelayTask(
    private val client: ApiClient,
    private val medicationId: Long
) : () -> Any? {

    override fun invoke(): Any? {
        return client.api.deleteMedication(medicationId)
    }

}
