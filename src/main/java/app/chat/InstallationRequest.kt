package app.chat

import com.norrorex.chat.data.entities.InstallationBody

/**
 * Holds the body so the request can run later without arguments.
 */
class InstallationRequest(
    private val apiClient: ApiClient,
    private val body: InstallationBody
) : () -> Result<Boolean, NetworkError<Any>> {
    override fun invoke(): Result<Boolean, NetworkError<Any>> {
        return apiClient.service.installation(body)
    }
}
