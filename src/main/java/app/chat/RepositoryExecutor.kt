package app.chat

import java.util.concurrent.Executors

/**
 * Runs tasks one after the other off the main thread and hands each [ApiResult] to onSuccess or
 * onError on the main thread; a task that throws counts as a failure. Running them in order keeps, e.g., a push token's removal ahead of
 * the sign-out that ends the session it is sent with.
 */
class RepositoryExecutor(val executor: MainThreadCallback = MainThreadCallback()) {
    private val background = Executors.newSingleThreadExecutor()

    @Suppress("UNCHECKED_CAST")
    fun <T, E> execute(task: () -> Any?, onSuccess: (T) -> Unit, onError: (E) -> Unit) {
        val safeTask = { runCatching(task).getOrElse { ResultFailure(it as? Exception ?: Exception(it)) } }
        val run = ProximityLockCallback(safeTask as () -> Any, this, onSuccess as (Any) -> Any, onError as (Any) -> Any)
        background.execute { run() }
    }
}
