package app.chat

import com.norrorex.chat.data.entities.AuthenticateBody

class AuthenticateCall(
    private val apiClient: ApiClient,
    private val body: AuthenticateBody
) : () -> Call<ResponseBody> {
    /**
     * Each call builds a new request and reuses the same body.
     */
    override fun invoke(): Call<ResponseBody> = apiClient.api.authenticate(body)
}
