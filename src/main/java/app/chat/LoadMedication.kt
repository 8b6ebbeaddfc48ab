package app.chat

import java.util.NoSuchElementException

// Reports the cached medication with the given id, or a NoSuchElementException when there is none.
suspend fun CalendarProvider.loadMedication(id: Long) {
    (onReady.cache.medications[id]
        ?.let { Result.success(it) }
        ?: Result.failure(NoSuchElementException("No medication with id $id.")))
        .fold(::onMedicationLoaded, ::onMedicationFailed)
}
