package app.chat

/**
 * apiClient is internal so extensions such as downloadReport can reach it.
 */
class ApiService(internal val apiClient: ApiClient)
