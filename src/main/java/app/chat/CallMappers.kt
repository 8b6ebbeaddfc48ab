package app.chat

/**
 * Maps the value of a [Success]; a mapper that itself answers an [ApiResult] decides the outcome.
 * Failures pass through.
 */
object CallMappers {
    @Suppress("UNCHECKED_CAST")
    fun <T> map(result: ApiResult, mapper: (T) -> Any?): ApiResult = when (result) {
        is Success -> when (val mapped = mapper(result.value as T)) {
            is ApiResult -> mapped
            null -> ResultFailure(Exception("empty_body"))
            else -> Success(mapped)
        }
        is ResultFailure -> result
    }
}
