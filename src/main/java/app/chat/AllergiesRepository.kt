/*
 * Groups the API client, allergy cache and cache mapper that the request functions read.
 */
package app.chat

class AllergiesRepository(
    val apiClient: ApiClient,
    val cache: AllergyCache,
    val mapper: AllergyCacheMapper
)
