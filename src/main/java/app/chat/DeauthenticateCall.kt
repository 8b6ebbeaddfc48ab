package app.chat

class DeauthenticateCall(
    private val apiClient: ApiClient
) : () -> Call<ResponseBody> {
    /**
     * Takes no arguments; each call builds a new deauthenticate request.
     */
    override fun invoke(): Call<ResponseBody> = apiClient.api.deauthenticate()
}
