package app.chat

import com.norrorex.chat.data.entities.GetMedicationsResponse
import com.norrorex.chat.domain.entities.Medication

class MedicationsResponseLambda(private val repository: MedicationRepository) : Function1<GetMedicationsResponse, Outcome> {

    /**
     * Null data gives a Failure and leaves the cache untouched. An empty list still clears it
     * and gives a Success.
     */
    override fun invoke(response: GetMedicationsResponse): Outcome =
        response.data?.map {
            Medication(it.id, it.name, it.posology, it.description)
        }?.also { medications ->
            repository.cache.map.apply {
                // Clearing first keeps medications absent from the new response out of the cache.
                clear()
                medications.forEach {
                    set(it.id, it)
                }
            }
        }?.run {
            Success(this)
        } ?: Failure(Exception("empty_body"))
}
