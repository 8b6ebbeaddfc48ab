package app.chat

import java.util.NoSuchElementException

/**
 * A missing id becomes a Failure instead of null.
 */
suspend fun DiseaseViewModel.loadDisease(diseaseId: Long) =
        (diseasesRepository.cache.map.get(diseaseId)
            ?.let(::Success)
            ?: Failure(
                    NoSuchElementException("No disease with id $diseaseId.")))
          .fold(
                    PostFailureLambda(this),
                    PostSuccessLambda(this)
            )
