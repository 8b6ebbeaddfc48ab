/*
 * Runs a function through the background-thread callback. It hands ExecutionCallback the function,
 * this executor and both result handlers.
 */
package app.chat

internal class ThreadExecutor(
    val runOnMainThread: ActionCallback2,
    val runOnBgThread: ActionCallback2
) {

    /**
     * The parameters take onError before onSuccess, but ExecutionCallback receives them in the
     * opposite order.
     */
    fun execute(
        func: () -> Any?,
        onError: (Any?) -> Unit,
        onSuccess: (Any?) -> Unit
    ) {
        this.runOnBgThread.invoke(
            ExecutionCallback(
                func,
                this,
                onSuccess,
                onError
            )
        )
    }

}
