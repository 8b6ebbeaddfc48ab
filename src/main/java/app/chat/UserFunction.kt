package app.chat

/**
 * Zero-argument function wrapper, so callers run the user request on demand.
 */
class UserFunction(private val apiClient: ApiClient) : () -> Result<User, NetworkError<Any>> {
    override fun invoke(): Result<User, NetworkError<Any>> {
        return apiClient.service.getUser()
    }
}
