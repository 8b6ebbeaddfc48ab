package app.chat

import com.norrorex.chat.data.entities.GetMedicationsResponse
import com.norrorex.chat.domain.entities.Medication

class MedicationsResponseLambda(private val repository: MedicationRepository) : Function1<GetMedicationsResponse, MedicationsResult> {

    /**
     * Null data gives OnLoadAllError and leaves the cache untouched. An empty list still clears it
     * and gives OnLoadAll.
     */
    override fun invoke(response: GetMedicationsResponse): MedicationsResult =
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
            OnLoadAll(this)
        } ?: OnLoadAllError(Exception("empty_body"))
}
