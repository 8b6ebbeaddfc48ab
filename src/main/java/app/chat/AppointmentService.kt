package app.chat

import com.norrorex.chat.data.local.LocalChatStore
import com.norrorex.chat.domain.Failure
import com.norrorex.chat.domain.entities.Professional

class AppointmentService(val sdkApiClient: ApiClient,val doctorApiClient: ApiClient4, val professionalPreferences: LocalChatStore, professionalMapper: ChatRepository) : ProfessionalRepository {

    fun getProfessionalByHash(hash: String): ApiResult {
        // Searches only locally stored professionals; the first hash match wins, and no match
        // gives an UNKNOWN failure.
        return professionalPreferences.professionals.firstOrNull { (it as Professional).hash == hash }?.let(::Success) ?: ResultFailure(Failure(Failure.Type.UNKNOWN, "No professional with hash $hash."))
    }
}
