package app.chat

import java.util.NoSuchElementException

// Reports the cached medication with the given id, or a NoSuchElementException when there is none.
suspend fun MedicationViewModel.loadMedication(id: Long) {
    (medicationsRepository.cache.map[id]
        ?.let { Success(it) }
        ?: Failure(NoSuchElementException("No medication with id $id.")))
        .fold(MedicationErrorHandler(this), MedicationPostLambda(this))
}
