package app.chat

/**
 * Runs a task off the main thread and hands its [ApiResult] to onSuccess or onError on the main
 * thread.
 */
class RepositoryExecutor(
    private val background: ActionCallback = ExecutorActionCallback(),
    val executor: MainThreadCallback = MainThreadCallback()
) {
    @Suppress("UNCHECKED_CAST")
    fun <T, E> execute(task: () -> Any?, onSuccess: (T) -> Unit, onError: (E) -> Unit) {
        background.onFinish(ProximityLockCallback(task as () -> Any, this, onSuccess as (Any) -> Any, onError as (Any) -> Any))
    }
}
