package com.norrorex.chat

import app.chat.AuthenticateListenerAdapter
import app.chat.DeAuthenticateListenerAdapter
import app.chat.InstallationBodyProvider as GuidProvider
import app.chat.PreferencesStore as PreferenceStore
import app.chat.PreferencesProvider
import app.chat.SdkInitListenerAdapter as SdkInitCallback
import app.chat.SdkModule
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.norrorex.chat.data.AuthHelper
import com.norrorex.chat.data.socket.UserSocket
import com.norrorex.chat.fcm.NorrorexFirebaseMessagingService
import com.norrorex.chat.presentation.common.views.BaseActivity
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.fcm.VideoCallFirebaseMessagingService

/**
 * Entry point of the SDK. The companion keeps the one current instance, and static calls work
 * through the helpers that SdkModule provides.
 */
class NorrorexSDK {
    private lateinit var context: Context
    private var returnIntent: Intent? = null

    /**
     * Any exception from init is caught and printed, so initialize still returns an instance even
     * if setup failed partway.
     */
    private constructor(context: Context, apiKey: String, listener: NorrorexInitListener?) {
        try {
            init(context, apiKey, listener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun init(context: Context, apiKey: String, listener: NorrorexInitListener?) {
        // Assigned first, so the context is already set if a later step throws.
        this.context = context
        // The context and key are put on SdkModule before authHelper is read below, so anything
        // that provider reads from them is already in place.
        SdkModule.appContext = context
        SdkModule.apiKey = apiKey

        val authHelper: AuthHelper by SdkModule.authHelper
        authHelper.setApiKey(apiKey)

        // The outcome is reported later through the listener, not by this call returning.
        authHelper.initSDK(SdkInitCallback(this, listener))
    }

    fun getInstallationGuid(): String {
        val guidProvider: GuidProvider by SdkModule.guidProvider
        return guidProvider.installationGuid()!!
    }

    fun getUnreadMessageCount(listener: NorrorexUnreadMessagesListener?) {
        try {
            val authHelper: AuthHelper by SdkModule.authHelper
            authHelper.getUnreadMessageCount(listener ?: return)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isAuthenticated(): Boolean {
        val authHelper: AuthHelper by SdkModule.authHelper
        return authHelper.isAuthenticated()
    }

    fun onFirebaseMessageReceived(message: RemoteMessage) {
        try {
            // A failure in the video call handler is caught so the chat handler below still gets
            // the message. Exceptions from the chat handler are not caught.
            VideoCallFirebaseMessagingService.handlePush(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        NorrorexFirebaseMessagingService.onMessageReceived(context, message)
    }

    /**
     * Sends a null token. Like the overload below, it does nothing until initialize has created an
     * instance.
     */
    fun registerPushToken() {
        if (norrorexSDK == null) return

        val authHelper: AuthHelper by SdkModule.authHelper
        authHelper.setPushToken(null)
    }

    fun registerPushToken(fcmToken: String?) {
        if (norrorexSDK == null) return

        val authHelper: AuthHelper by SdkModule.authHelper
        authHelper.setPushToken(fcmToken)
    }

    fun getReturnIntent(): Intent? {
        return returnIntent
    }

    fun openAllergiesActivity(context: Context) {
        try {
            BaseActivity.launchAllergies(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openDiseasesActivity(context: Context) {
        try {
            BaseActivity.launchDiseases(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openMedicalHistory(context: Context) {
        try {
            BaseActivity.launchMedicalHistory(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openMedicationsActivity(context: Context) {
        try {
            BaseActivity.launchMedications(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openPrescriptionsActivity(context: Context) {
        try {
            BaseActivity.launchPrescriptions(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openProfessionalListActivity(context: Context) {
        try {
            BaseActivity.launchProfessionalsList(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openReportsActivity(context: Context) {
        try {
            BaseActivity.launchReports(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setReturnIntent(returnIntent: Intent?) {
        // The intent is handed to the video call client and also kept here, so getReturnIntent
        // returns what was set last.
        VideoCallClient.returnIntent = returnIntent
        this.returnIntent = returnIntent
    }

    companion object {
        /**
         * Each call to initialize replaces this instance. It stays null until then, and several
         * calls below return early while it is null.
         */
        private var norrorexSDK: NorrorexSDK? = null
        /**
         * Records the last connect or disconnect request. It does not confirm that the socket is
         * connected.
         */
        private var isSocketConnected = false

        //region Initialization
        /**
         * Initialize Norrorex SDK
         *
         * @param apiKey apiKey for Norrorex App
         * @param context context
         * @param listener successful and error callback for initialization set to nullable
         * @return instance of the Norrorex SDK
         */
        @JvmStatic
        fun initialize(context: Context, apiKey: String, listener: NorrorexInitListener?): NorrorexSDK? {
            norrorexSDK = NorrorexSDK(context, apiKey, listener)
            return norrorexSDK
        }

        /**
         * Initialize Norrorex SDK and mark it in the preferences as used by the Norrorex app
         *
         * @param apiKey apiKey for Norrorex App
         * @param context context
         * @return instance of the Norrorex SDK
         */
        @JvmStatic
        fun initialize(context: Context, apiKey: String): NorrorexSDK? {
            // The flag is written even if setup inside the constructor failed. commit writes
            // synchronously, so the flag is stored before this returns.
            norrorexSDK = NorrorexSDK(context, apiKey, null)

            val preferencesProvider: PreferencesProvider by SdkModule.preferenceStore
            val preferenceStore: PreferenceStore = preferencesProvider.preferenceStore
            val editor = preferenceStore.preferences.edit()
            editor.putBoolean("norrorexApp", true)
            editor.commit()

            return norrorexSDK
        }

        /**
         * Get Norrorex SDK instance
         *
         * @return instance of the Norrorex SDK or null if it's not initialized
         */
        //endregion Initialization
        //region Authentication
        @JvmStatic
        fun getInstance(): NorrorexSDK? {
            return norrorexSDK
        }

        /**
         * Authenticate a user and connect norrorex socket
         *
         * Example of usage
         * ```
         *      .isAuthenticated
         *      NorrorexSDK.authenticateWithToken(JWT_TOKEN)
         *      NorrorexSDK.disconnectSocket
         *      NorrorexSDK.connectSocket
         *      NorrorexSDK.deAuthenticate
         * ```
         *
         * @param jwt authentication token for the user
         */
        @JvmStatic
        fun authenticateWithToken(jwt: String) {
            val authHelper: AuthHelper by SdkModule.authHelper
            authHelper.authenticate(jwt)

            // The socket is connected right after authenticate is called, without waiting for a
            // result. The other authenticate overloads do not connect it.
            connectSocket()
        }

        /**
         * Authenticate a user
         *
         * Example of usage
         * ```
         *      .isAuthenticated
         *      NorrorexSDK.authenticate(JWT_TOKEN, AuthenticateListener)
         *      NorrorexSDK.disconnectSocket
         *      NorrorexSDK.connectSocket
         *      NorrorexSDK.deAuthenticate(DeAuthenticateListener)
         * ```
         *
         * @param jwt authentication token for the user
         * @param callback Operation result callback
         */
        @JvmStatic
        fun authenticate(jwt: String, callback: NorrorexAuthenticateListener?) {
            val authHelper: AuthHelper by SdkModule.authHelper
            authHelper.authenticate(jwt, AuthenticateListenerAdapter(callback))
        }

        /**
         * Authenticate a user
         *
         * Example of usage
         * ```
         *      .isAuthenticated
         *      NorrorexSDK.authenticate(JWT_TOKEN)
         *      NorrorexSDK.deAuthenticate
         * ```
         *
         * @param jwt authentication token for the user
         */
        @JvmStatic
        fun authenticate(jwt: String) {
            val authHelper: AuthHelper by SdkModule.authHelper
            authHelper.authenticate(jwt, AuthenticateListenerAdapter(null))
        }

        //endregion Authentication
        @JvmStatic
        fun logout(token: String?) {
            // Does nothing before initialize.
            if (norrorexSDK == null) return

            val authHelper: AuthHelper by SdkModule.authHelper
            authHelper.logout(token)
        }

        /**
         * Log out and de-register the current user
         *
         * Example of usage
         * ```
         *      .isAuthenticated
         *      NorrorexSDK.authenticateWithToken(JWT_TOKEN)
         *      NorrorexSDK.deAuthenticate(DeAuthenticateListener)
         * ```
         *
         * @param callback Operation result callback
         */
        @JvmStatic
        fun deAuthenticate(callback: NorrorexDeAuthenticateListener?) {
            val authHelper: AuthHelper by SdkModule.authHelper

            // The push token is read and sent to logout before deAuthenticate runs, while the
            // helper still holds it. The overload without a callback skips this logout step.
            logout(authHelper.getPushToken())
            authHelper.deAuthenticate(DeAuthenticateListenerAdapter(callback))
        }

        /**
         * De-register the current user
         *
         * Example of usage
         * ```
         *      .isAuthenticated
         *      NorrorexSDK.authenticateWithToken(JWT_TOKEN)
         *      NorrorexSDK.deAuthenticate(DeAuthenticateListener)
         * ```
         */
        @JvmStatic
        fun deAuthenticate() {
            val authHelper: AuthHelper by SdkModule.authHelper
            authHelper.deAuthenticate(DeAuthenticateListenerAdapter(null))
        }

        /**
         * Initialize VideoCallClient with the user's token
         *
         * @param context Application context
         * @param token to identify the user video call
         */
        @JvmStatic
        fun initVideoClient(context: Context, token: String) {
            val authHelper: AuthHelper by SdkModule.authHelper
            authHelper.initVideoClient(context, token)
        }

        @JvmStatic
        fun logInVideoClient(token: String, avatarUrl: String) {
            val authHelper: AuthHelper by SdkModule.authHelper
            authHelper.logInVideoClient(token)
            // The avatar is stored only after the video client login call.
            authHelper.setVideoCallAvatar(avatarUrl)
        }

        /**
         * Connect norrorex socket
         *
         * Must be done after register a new user
         */
        @JvmStatic
        fun connectSocket() {
            val userSocket: UserSocket by SdkModule.userSocket
            // A connect is done by resuming the user socket, and a disconnect by destroying it.
            userSocket.onResume()

            isSocketConnected = true
        }

        /**
         * Disconnect norrorex socket
         */
        @JvmStatic
        fun disconnectSocket() {
            val userSocket: UserSocket by SdkModule.userSocket
            userSocket.onDestroy()
            isSocketConnected = false
        }
    }
}
