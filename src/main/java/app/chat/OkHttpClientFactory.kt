/*
 * Produces an HTTP client from the context held by VideoCallClient.
 */
package app.chat

import com.norrorex.ophiuchus.videocall.VideoCallClient

object OkHttpClientFactory : () -> Any {
    override fun invoke(): Any {
        val context = VideoCallClient.context
        // Reading value straight away runs the initializer on every invoke, so this lazy neither
        // defers nor caches anything.
        return lazy(OkHttpClientInitializer(context)).value
    }
}
