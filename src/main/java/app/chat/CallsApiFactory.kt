/*
 * Each call builds a new CallsApi whose CallClient uses HttpProviderHolder's okHttpClient.
 */
package app.chat

object CallsApiFactory : () -> CallsApi {
    override fun invoke(): CallsApi =
        CallsApi(CallClient(HttpProviderHolder.okHttpClient.value))
}
