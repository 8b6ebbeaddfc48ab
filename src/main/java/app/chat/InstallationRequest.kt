package app.chat

import com.norrorex.chat.data.entities.InstallationBody

/**
 * Holds the body so the request can run later without arguments.
 */
class InstallationRequest(
    private val apiClient: ApiClient,
    private val body: InstallationBody
) : () -> ApiResult {
    override fun invoke(): ApiResult {
        return Calls.execute { apiClient.api.installation(body) }
    }
}
