/*
 * Groups the client, cache and mapper that disease fetching receives together.
 */
package app.chat

class DiseasesRepository(
    val client: ApiClient,
    val cache: DiseaseCache,
    val mapper: DiseaseMapper,
)
