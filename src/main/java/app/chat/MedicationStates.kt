package app.chat

import com.norrorex.chat.domain.entities.Medication

/** The medications list's state. */
sealed class MedicationsState
object MedicationsLoading : MedicationsState()

/** What the medication screen shows: the loaded medication, an error, or a close after a save or delete. */
sealed class MedicationEvent
data class MedicationError(val error: Exception) : MedicationEvent()
object NavigateBack : MedicationEvent()

fun executeRequest(call: () -> Any?) = ApiRequest.run(call)

fun <T> mapResult(outcome: Outcome, mapper: (T) -> Any?) = OutcomeMapper.map(outcome, mapper)

/** A medication to send: new (PostMedication) or changed (PutMedication). */
abstract class MedicationCall

abstract class MedicationAction
