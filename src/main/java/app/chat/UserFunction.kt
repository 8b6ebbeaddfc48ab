package app.chat

/**
 * Zero-argument function wrapper, so callers run the user request on demand.
 */
class UserFunction(private val apiClient: ApiClient) : () -> ApiResult {
    override fun invoke(): ApiResult {
        return Calls.execute { apiClient.api.getUser() }
    }
}
