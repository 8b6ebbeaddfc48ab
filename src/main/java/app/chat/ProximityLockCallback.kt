/*
 * Runs the action on the calling thread, then hands its ApiResult to the repository executor,
 * which routes it to onSuccess or onFailure.
 */
package app.chat

class ProximityLockCallback(private val action: () -> Any, private val repositoryExecutor: RepositoryExecutor, private val onSuccess: (Any) -> Any, private val onFailure: (Any) -> Any) : () -> Unit {
    override fun invoke() {
        val value = action.invoke() as ApiResult
        repositoryExecutor.executor.execute(DispatchOnType(value, onSuccess, onFailure))
    }
}
