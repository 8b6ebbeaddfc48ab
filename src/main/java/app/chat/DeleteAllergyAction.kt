/*
 * Deletes the allergy with the stored ID through the API, returning its result.
 */
package app.chat

class DeleteAllergyAction(
    private val api: ApiClient,
    private val allergyId: Long
) : () -> Any? {
    override fun invoke(): Any? = api.api.deleteAllergy(allergyId)
}
