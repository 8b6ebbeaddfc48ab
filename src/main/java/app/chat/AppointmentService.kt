/*
 * Serves professional lookups from the local chat store and reports the outcome as an ApiResult
 * instead of throwing.
 */
package app.chat

import com.norrorex.chat.data.local.LocalChatStore
import com.norrorex.chat.domain.Failure
import com.norrorex.chat.domain.entities.Professional

class AppointmentService(val apiClient: ApiClient, val norrorexAppClient: ApiClient4, val professionalsCache: LocalChatStore) : ProfessionalRepository {

    fun getProfessionalByHash(hash: String): ApiResult {
        // Takes the first cached professional whose hash matches; an empty cache or no match gives
        // an UNKNOWN failure naming the hash.
        return professionalsCache.professionals.firstOrNull { (it as Professional).hash == hash }?.let(::Success) ?: ResultFailure(Failure(Failure.Type.UNKNOWN, "No professional with hash $hash."))
    }
}
