package app.chat

/**
 * Outcome of a request run by [RepositoryExecutor] or [RequestExecutor]: [Success] carries the
 * value, [ResultFailure] the error (an exception or a [com.norrorex.chat.domain.Failure]). The
 * chat part's code names the same result Outcome, and its failure Failure.
 */
sealed class ApiResult

typealias Outcome = ApiResult

class Success(val value: Any?) : ApiResult()

class ResultFailure(val error: Any?) : ApiResult() {
    /** The error, under the name the Outcome code reads it by. */
    val value: Any? get() = error
}

typealias Failure = ResultFailure
