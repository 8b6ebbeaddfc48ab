package app.chat

class DispatchOnType(private val result: ApiResult, private val onSuccess: (Any) -> Any, private val onFailure: (Any) -> Any) : () -> Unit {
    override fun invoke() {
        // A Success goes to onSuccess and a ResultFailure to onFailure.
        when (result) {
            is Success -> onSuccess.invoke(result.value ?: Unit)
            is ResultFailure -> onFailure.invoke(result.error ?: Unit)
        }
    }
}
