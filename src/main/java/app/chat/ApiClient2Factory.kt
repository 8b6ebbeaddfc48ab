package app.chat

import okhttp3.OkHttpClient

/** Crea `ApiClient2` sobre un `ApiClient` con el OkHttpClient compartido. */
object ApiClient2Factory : () -> Any {
    override fun invoke(): Any {
        // Throws ClassCastException if the shared value is not an OkHttpClient.
        val transversal = ApiClient(AppGraph.okHttpClient.value as OkHttpClient)
        return ApiClient2(transversal)
    }
}
