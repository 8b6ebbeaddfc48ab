/*
 * Defers authentication: each invoke builds a new Retrofit call from the same body, for the caller
 * to execute or enqueue.
 */
package app.chat

import com.norrorex.chat.data.entities.AuthenticateBody
import com.norrorex.chat.data.entities.AuthenticateResponse
import retrofit2.Call

class AuthenticateCall(
    private val apiClient: ApiClient,
    private val body: AuthenticateBody
) : () -> Call<AuthenticateResponse> {
    override fun invoke(): Call<AuthenticateResponse> = apiClient.api.authenticate(body)
}
