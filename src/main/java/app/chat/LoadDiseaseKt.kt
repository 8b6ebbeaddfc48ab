package app.chat

import java.util.NoSuchElementException

/**
 * A missing id becomes a Failure instead of null; the found disease itself is never posted.
 */
suspend fun DiseaseViewModel.loadDisease(diseaseId: Long) =
        (repository.calendarProvider.diseases.get(diseaseId)
            ?.let(DiseaseResult::Success)
            ?: DiseaseResult.Failure(
                    NoSuchElementException("No disease with id $diseaseId.")))
          .fold(
                    { action.postValue(DiseaseAction.Failure) },
                    { action.postValue(DiseaseAction.Success) }
            )
