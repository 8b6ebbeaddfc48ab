/*
 * Holds the API client, medication cache and mapper; the response handlers read and write its
 * cache.
 */
package app.chat

class MedicationRepository(
    val client: ApiClient,
    val cache: MedicationCache,
    val mapper: MedicationMapper
)
