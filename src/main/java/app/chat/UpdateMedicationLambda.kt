/*
 * Handles an update response by checking it in two steps before writing. A missing body gives
 * Failure, and so does an id that is not already cached. Otherwise the handler builds a domain
 * Medication from the response fields, overwrites that cache entry and returns Success with it.
 */
package app.chat

import com.norrorex.chat.data.entities.PostMedicationResponse
import com.norrorex.chat.domain.entities.Medication
import java.util.NoSuchElementException

class UpdateMedicationLambda(
    private val repository: MedicationRepository,
    private val medication: Medication
) : (PostMedicationResponse) -> Outcome {
    override fun invoke(response: PostMedicationResponse): Outcome {
        val data = response.data
            ?: return Failure(Exception("empty_body"))
        // Only replace an entry that is already cached under the returned id
        if (repository.cache.map.get(data.id) == null) {
            // The message uses the id of the medication passed in, but the lookup uses the id
            // returned in the response.
            return Failure(NoSuchElementException("No medication with id ${medication.id}."))
        }
        val med = Medication(data.id, data.name, data.posology, data.description)
        // This replaces the existing entry, so later cache reads for this id get the server's
        // fields.
        repository.cache.map.put(med.id, med)
        return Success(med)
    }
}
