package app.chat

/**
 * Zero-argument function wrapper, so callers run the unread-count request on demand.
 */
class UnreadMessageCountFunction(private val apiClient: ApiClient) :
    () -> ApiResult {
    override fun invoke(): ApiResult {
        return Calls.execute { apiClient.api.getUnreadMessageCount() }
    }
}
