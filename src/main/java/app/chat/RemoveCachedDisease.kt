package app.chat

import okhttp3.ResponseBody

// Drops the cached entry for the given id once the response has arrived.
class RemoveCachedDisease(
    private val repository: DiseasesRepository,
    private val id: Long
): ((ResponseBody) -> Unit) {

    /**
     * The response body is ignored. Removing an id that isn't cached does nothing.
     */
    override fun invoke(it: ResponseBody) {
        repository.cache.map.remove(id)
    }
}
