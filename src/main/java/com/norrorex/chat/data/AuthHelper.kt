package com.norrorex.chat.data

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.chat.AuthenticateErrorHandler as AuthenticateError
import app.chat.AuthenticateSuccessHandler as AuthenticateSuccess
import app.chat.AuthenticateAction as ClientAuthTask
import app.chat.ClientProvider
import app.chat.DataSourceProvider
import app.chat.DeAuthenticateError
import app.chat.DeAuthenticateSuccess
import app.chat.DeAuthenticateTask
import app.chat.FetchUserError
import app.chat.FetchUserSuccess
import app.chat.FetchUserTask
import app.chat.GlobalPreferencesHelper
import app.chat.InstallationError
import app.chat.InstallationBodyProvider as InstallationHelper
import app.chat.InstallationListener
import app.chat.InstallationSuccess
import app.chat.InstallationTask
import app.chat.PreferenceKey
import app.chat.PreferencesProvider
import app.chat.RegisterPushTokenError
import app.chat.RegisterPushTokenSuccess
import app.chat.RegisterPushTokenLambda as RegisterPushTokenTask
import app.chat.RepositoryExecutor
import app.chat.UnreadCountError
import app.chat.UnreadCountSuccess
import app.chat.UnreadCountTask
import app.chat.UnregisterPushTokenError
import app.chat.UnregisterPushTokenSuccess
import app.chat.RemovePushTokenLambda as UnregisterPushTokenTask
import app.chat.UserRepository
import app.VideoCallReceiver
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.norrorex.chat.NorrorexAuthenticateListener
import com.norrorex.chat.NorrorexDeAuthenticateListener
import com.norrorex.chat.NorrorexUnreadMessagesListener
import com.norrorex.chat.R
import com.norrorex.chat.data.local.LocalChatStore
import com.norrorex.chat.fcm.NorrorexFirebaseMessagingService
import com.norrorex.ophiuchus.videocall.VideoCallClient

class AuthHelper(
    val context: Context,
    private val apiKey: String,
    private val repositoryExecutor: RepositoryExecutor,
    val setUpRepository: DataSourceProvider,
    val userRepository: UserRepository,
    val notificationsRepository: ClientProvider,
    val installationHelper: InstallationHelper,
    private val globalPreferencesHelper: GlobalPreferencesHelper,
    val userPreferencesHelper: PreferencesProvider,
    private val professionalPreferencesHelper: LocalChatStore
) {

    /**
     * Each AuthHelper instance registers its own VideoCallReceiver, so every construction adds
     * another listener for this action.
     */
    init {
        // Listens for local video call events
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(VideoCallReceiver(), IntentFilter("com.norrorex.event.videocall"))
    }

    /**
     * The token and its type are saved before the fetch is queued, so isAuthenticated() and
     * getAccessToken() already reflect them while FetchUserTask runs.
     */
    fun authenticate(token: String) {
        setSdkToken(token)
        setTokenType("bearer")
        fetchUser()
    }

    fun getAccessToken(): String? = globalPreferencesHelper.get(PreferenceKey.NORROREX_JWT)

    /**
     * Removing NORROREX_JWT makes isAuthenticated() return false afterwards. The API key and token
     * type stay stored.
     */
    fun clear() {
        NorrorexFirebaseMessagingService.hidePendingMessagesNotification(context)
        professionalPreferencesHelper.preferences.remove("doctors")
        userPreferencesHelper.preferencesEncrypt.remove("userData")
        globalPreferencesHelper.remove(PreferenceKey.NORROREX_JWT)
        globalPreferencesHelper.remove(PreferenceKey.CLIENT_CODE)
        globalPreferencesHelper.remove(PreferenceKey.PUSH_TOKEN)
    }

    fun initSDK(responseListener: InstallationListener) {
        VideoCallClient.initialize(context, apiKey)
        putInstallation(responseListener)
    }

    fun isAuthenticated(): Boolean = globalPreferencesHelper.get(PreferenceKey.NORROREX_JWT) != null

    /**
     * This only queues the push token unregistration. Stored credentials and cached data are left
     * until clear() is called.
     */
    fun logout(pushToken: String?) {
        unregisterPushToken(pushToken)
    }

    fun getPushToken(): String? = globalPreferencesHelper.get(PreferenceKey.PUSH_TOKEN)

    fun putInstallation(responseListener: InstallationListener) {
        repositoryExecutor.execute(
            task = InstallationTask(this),
            onSuccess = InstallationSuccess(responseListener),
            onError = InstallationError(responseListener)
        )
    }

    /**
     * The client code is persisted before the request, so it stays stored even if authentication
     * fails.
     */
    fun authenticate(code: String, authenticateListener: NorrorexAuthenticateListener?) {
        setClientCode(code)
        repositoryExecutor.execute(
            task = ClientAuthTask(this, code),
            onSuccess = AuthenticateSuccess(this, authenticateListener),
            onError = AuthenticateError(this, authenticateListener)
        )
    }

    fun fetchUser() {
        repositoryExecutor.execute(
            task = FetchUserTask(this),
            onSuccess = FetchUserSuccess(this),
            onError = FetchUserError(this)
        )
    }

    private fun registerPushToken(pushToken: String?) {
        // A null token is skipped without calling any success or error handler.
        if (pushToken == null) return
        repositoryExecutor.execute(
            task = RegisterPushTokenTask(this, pushToken),
            onSuccess = RegisterPushTokenSuccess(pushToken),
            onError = RegisterPushTokenError(pushToken)
        )
    }

    fun sendAuthenticationBroadcast() {
        val intent =
            Intent(context.getString(R.string.norrorex_local_broadcast_authenticate))
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    private fun setClientCode(clientCode: String) {
        globalPreferencesHelper.set(PreferenceKey.CLIENT_CODE, clientCode)
    }

    private fun setFirebasePushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(
            OnCompleteListener { task ->
                if (!task.isSuccessful) return@OnCompleteListener
                registerPushToken(task.result)
            }
        )
    }

    // Without an explicit token, the current Firebase token is registered
    fun setPushToken(token: String?) {
        // When there is no stored JWT, the token is ignored and not kept for later.
        if (isAuthenticated()) {
            if (token != null) {
                registerPushToken(token)
            } else {
                setFirebasePushToken()
            }
        }
    }

    fun setSdkToken(jwt: String?) {
        globalPreferencesHelper.set(PreferenceKey.NORROREX_JWT, jwt)
    }

    fun setTokenType(type: String?) {
        globalPreferencesHelper.set(PreferenceKey.TOKEN_TYPE, type)
    }

    private fun unregisterPushToken(pushToken: String?) {
        // A null token is skipped without calling any success or error handler.
        if (pushToken == null) return
        repositoryExecutor.execute(
            task = UnregisterPushTokenTask(this, pushToken),
            onSuccess = UnregisterPushTokenSuccess(pushToken),
            onError = UnregisterPushTokenError(pushToken)
        )
    }

    fun deAuthenticate(authenticateListener: NorrorexDeAuthenticateListener?) {
        repositoryExecutor.execute(
            task = DeAuthenticateTask(this),
            onSuccess = DeAuthenticateSuccess(authenticateListener),
            onError = DeAuthenticateError(this, authenticateListener)
        )
    }

    fun getUnreadMessageCount(
        responseListener: NorrorexUnreadMessagesListener
    ) {
        // Callers without a stored JWT get 0 immediately from this thread, with no request made.
        if(isAuthenticated()) {
            repositoryExecutor.execute(
                task = UnreadCountTask(this),
                onSuccess = UnreadCountSuccess(responseListener),
                onError = UnreadCountError(responseListener)
            )
        } else {
            responseListener.onResponse(0)
        }
    }

    /**
     * Uses the passed context and key, unlike initSDK, which uses the ones given to the
     * constructor.
     */
    fun initVideoClient(context: Context, apiKey: String?) {
        VideoCallClient.initialize(context, apiKey)
    }

    fun logInVideoClient(accessToken: String) {
        VideoCallClient.login(accessToken)
    }

    fun setVideoCallAvatar(avatar: String) {
        VideoCallClient.ownAvatar = avatar
    }

    fun setApiKey(apiKey: String) {
        globalPreferencesHelper.set(PreferenceKey.API_KEY, apiKey)
    }

}
