package app.chat

import okhttp3.ResponseBody

/**
 * Once a response body arrives, removes the allergy with the given id from the repository cache
 * and ignores the body. An absent id changes nothing.
 */
class DeleteAllergyHandler(
    private val repository: AllergiesRepository,
    private val id: Long
) : (ResponseBody) -> Unit {
    override fun invoke(it: ResponseBody) {
        repository.cache.allergies.remove(id)
    }
}
