/*
 * Builds a new DataSourceHolder around a session-backed ApiClient on every call.
 */
package app.chat

object DataSourceHolderProvider : () -> DataSourceHolder {
    override fun invoke() = DataSourceHolder(
        ApiClient(SessionHolder.httpClient.value)
    )
}
