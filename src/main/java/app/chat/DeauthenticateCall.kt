/*
 * Builds the deauthenticate request lazily, producing a fresh Retrofit call on every invoke.
 */
package app.chat

import okhttp3.ResponseBody
import retrofit2.Call

class DeauthenticateCall(
    private val apiClient: ApiClient
) : () -> Call<ResponseBody> {
    override fun invoke(): Call<ResponseBody> = apiClient.api.deauthenticate()
}
