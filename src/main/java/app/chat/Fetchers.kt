package app.chat

import retrofit2.Call

object Fetchers {
    /** Makes a call-building fetcher run its call. */
    fun wrap(fetcher: () -> Any?): () -> ApiResult = { Calls.execute { fetcher() as Call<*> } }
}
