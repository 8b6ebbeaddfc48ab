/*
 * Fetches one professional's profile by hash on the IO dispatcher, and wraps any thrown error or
 * empty body in a failed Result.
 */
package app.chat

import com.norrorex.chat.domain.entities.Professional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The professional's profile from the server (GET v1/professionals/{hash}). */
suspend fun ProfessionalRepository.loadProfessional(hash: String): Result<Professional> = withContext(Dispatchers.IO) {
    runCatching {
        val response = (this@loadProfessional as AppointmentService).apiClient.api.getProfessionalProfile(hash).execute()
        // A non-success status leaves body null, so it ends here too, as an IllegalStateException
        // with message professional_not_found.
        response.body()?.data ?: error("professional_not_found")
    }
}
