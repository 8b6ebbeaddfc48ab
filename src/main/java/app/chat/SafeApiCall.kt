package app.chat

/**
 * Runs a call that answers a Retrofit [Call]: [Right] with the body, or [Left] with the error.
 */
object SafeApiCall {
    fun execute(call: () -> Any?): Either = when (val result = Calls.execute(call)) {
        is Success -> Right(result.value)
        is ResultFailure -> Left(result.error)
    }
}
