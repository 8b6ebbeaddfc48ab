/*
 * Removes the id's entry from the repository cache on any response, without reading the body.
 */
package app.chat

import okhttp3.ResponseBody

class IgnoreResponseBodyLambda(
    private val repository: MedicationRepository,
    private val id: Long
) : Function1<ResponseBody, Unit> {

    override fun invoke(response: ResponseBody) {
        repository.cache.map.remove(id)
    }
}
