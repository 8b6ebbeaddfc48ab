/*
 * Hands each send callback to a fixed pool of three threads.
 */
package app.chat

import java.util.concurrent.Executor
import java.util.concurrent.Executors

class ExecutorActionCallback : ActionCallback {
    private val executor: Executor = Executors.newFixedThreadPool(3)
    override fun onFinish(send: () -> Unit) {
        // Returns before send runs.
        executor.execute { send() }
    }
}
