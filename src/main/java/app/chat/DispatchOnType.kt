package app.chat

class DispatchOnType(private val result: ApiResult, private val onSuccess: (Any) -> Any, private val onFailure: (Any) -> Any) : () -> Unit {
    override fun invoke() {
        // Any result that is not a Success is routed to onFailure.
        when (result) {
            is Success -> onSuccess.invoke(result.value)
            else -> onFailure.invoke(result.error)
        }
    }
}
