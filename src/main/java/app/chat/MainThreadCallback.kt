/*
 * Queues callbacks on the main looper so they run on the UI thread.
 */
package app.chat

class MainThreadCallback {

    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    fun execute(c: () -> Unit) {
        handler.post { c() }
    }

}
