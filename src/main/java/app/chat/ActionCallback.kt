package app.chat

/**
 * Runs a piece of work somewhere else (see [ExecutorActionCallback]).
 */
interface ActionCallback {
    fun onFinish(send: () -> Unit)
}
