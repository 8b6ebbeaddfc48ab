package app.chat

import com.norrorex.chat.data.entities.GetMedicationsResponse
import com.norrorex.chat.domain.entities.Medication

/** The medications list's state. */
sealed class MedicationsState
object MedicationsLoading : MedicationsState()

/** What the medication screen shows: the loaded medication, an error, or a close after a save or delete. */
sealed class MedicationEvent
data class MedicationLoaded(val medication: Medication) : MedicationEvent()
data class MedicationError(val error: Exception) : MedicationEvent()
object NavigateBack : MedicationEvent()

/** Maps the server's medications and keeps them in the cache by id. */
class MedicationsMapper(private val repository: MedicationRepository) : (GetMedicationsResponse) -> List<Medication> {
    override fun invoke(response: GetMedicationsResponse): List<Medication> {
        val medications = response.data.orEmpty().map { Medication(it.id, it.name, it.posology, it.description) }
        repository.cache.map.clear()
        medications.forEach { repository.cache.map[it.id] = it }
        return medications
    }
}

class MedicationsFailureHandler(private val viewModel: MedicationsViewModel) : (Exception) -> Unit {
    override fun invoke(exception: Exception) = viewModel.medicationsLiveData.postValue(MedicationsError(exception))
}

fun executeRequest(call: () -> Any?) = ApiRequest.run(call)

fun <T> mapResult(outcome: Outcome, mapper: (T) -> Any?) = OutcomeMapper.map(outcome, mapper)

/** A medication to send: new (PostMedication) or changed (PutMedication). */
abstract class MedicationCall

abstract class MedicationAction
