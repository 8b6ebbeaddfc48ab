package app.chat

/**
 * Zero-argument function wrapper, so callers run the unread-count request on demand.
 */
class UnreadMessageCountFunction(private val apiClient: ApiClient) :
    () -> Result<SmallCounter, NetworkError<Any>> {
    override fun invoke(): Result<SmallCounter, NetworkError<Any>> {
        return apiClient.service.getUnreadMessageCount()
    }
}
