package app.chat

import com.norrorex.chat.data.AuthHelper

// The requests AuthHelper runs through its RepositoryExecutor, each answering an ApiResult.

private val AuthHelper.apiClient get() = (setUpRepository as DataSourceHolder).client

/** Registers this installation (its GUID is made and kept on first use). */
class InstallationTask(private val helper: AuthHelper) : () -> Any? {
    override fun invoke(): Any? = InstallationRequest(helper.apiClient, helper.installationHelper.installationBody())()
}

/** The signed-in user (GET /v1/profile). */
class FetchUserTask(private val helper: AuthHelper) : () -> Any? {
    override fun invoke(): Any? = CallMappers.map(UserFunction((helper.userRepository as SdkAuthRepository).client)(), UserResponseMapper)
}

class DeAuthenticateTask(private val helper: AuthHelper) : () -> Any? {
    override fun invoke(): Any? = Calls.execute(DeauthenticateCall(helper.apiClient))
}

class UnreadCountTask(private val helper: AuthHelper) : () -> Any? {
    override fun invoke(): Any? =
        CallMappers.map(UnreadMessageCountFunction((helper.userRepository as SdkAuthRepository).client)(), UnreadCountMapper)
}
