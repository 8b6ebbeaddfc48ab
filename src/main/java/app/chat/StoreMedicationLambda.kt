package app.chat

import com.norrorex.chat.data.entities.PostMedicationResponse
import com.norrorex.chat.domain.entities.Medication

/**
 * Each call maps the response data to a Medication, caches it, and returns it as a success.
 */
class StoreMedicationLambda(private val repository: MedicationRepository) :
    (PostMedicationResponse) -> Outcome {
    override fun invoke(response: PostMedicationResponse): Outcome {
        // Missing data yields a failure before anything is cached.
        val data = response.data
            ?: return Failure(Exception("empty_body"))
        // Map the server entity to the domain model and cache it by id
        val med = Medication(data.id, data.name, data.posology, data.description)
        repository.cache.map.put(med.id, med)
        return Success(med)
    }
}
