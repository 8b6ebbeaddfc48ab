package app.chat

/**
 * Outcome of a request run by [RepositoryExecutor]: [Success] carries the value, [ResultFailure]
 * the error (an exception or a [com.norrorex.chat.domain.Failure]).
 */
sealed class ApiResult

class Success(val value: Any) : ApiResult()

class ResultFailure(val error: Any) : ApiResult()
