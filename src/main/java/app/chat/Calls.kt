package app.chat

import retrofit2.Call
import retrofit2.HttpException

/**
 * Runs a Retrofit call on the calling thread. A 2xx answer is a [Success] with its body (Unit when
 * it has none); an HTTP error or an I/O failure is a [ResultFailure] with the exception.
 */
object Calls {
    fun execute(call: () -> Any?): ApiResult = try {
        val response = (call() as Call<*>).execute()
        if (response.isSuccessful) Success(response.body() ?: Unit) else ResultFailure(HttpException(response))
    } catch (e: Exception) {
        ResultFailure(e)
    }
}
