/*
 * Maps an allergies response to Allergy entities. It then replaces the repository cache with them,
 * keyed by id, and returns the mapped list.
 */
package app.chat

import com.norrorex.chat.data.entities.GetAllergiesResponse
import com.norrorex.chat.domain.entities.Allergy

class AllergiesResponseHandler(
    private val repository: AllergiesRepository
) : (GetAllergiesResponse) -> List<Allergy> {
    override fun invoke(allergiesResponse: GetAllergiesResponse): List<Allergy> {
        val allergies = allergiesResponse.data.map {
            Allergy(
                id = it.id,
                name = it.name,
                severity = it.severity,
                description = it.description
            )
        }
        // Clearing first keeps the cache in step with this response and drops allergies that the
        // response no longer lists.
        repository.cache.allergies.clear()
        for (allergy in allergies) {
            // With duplicate ids, the cache keeps the last entry while the returned list keeps
            // both.
            repository.cache.allergies[allergy.id] = allergy
        }
        return allergies
    }
}
