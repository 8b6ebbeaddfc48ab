package app.chat

object Fetchers {
    /** Makes a call-building fetcher run its call. */
    fun wrap(fetcher: () -> Any?): () -> ApiResult = { Calls.execute(fetcher) }
}
