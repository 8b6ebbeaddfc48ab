package app.chat

import okhttp3.OkHttpClient

/** Crea `ApiService` sobre un `ApiClient` con el OkHttpClient compartido. */
object ApiServiceFactory : () -> Any {
    /**
     * Returns Any, so callers must cast; a non-OkHttpClient shared value throws.
     */
    override fun invoke(): Any = ApiService(ApiClient(AppGraph.okHttpClient.value as OkHttpClient))
}
