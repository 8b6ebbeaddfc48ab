package app.chat

/**
 * Bundles client, cache and mapper; fetchDiseases hands it to the result handler.
 */
internal class DiseasesRepository(
    val client: ApiClient,
    val cache: DiseasesCache,
    val mapper: DiseaseMapper,
)
