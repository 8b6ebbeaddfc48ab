package app.chat

import android.content.Context
import com.norrorex.chat.data.AuthHelper
import com.norrorex.chat.data.local.LocalChatStore
import com.norrorex.chat.data.socket.UserSocket
import com.norrorex.ophiuchus.videocall.VideoCallClient
import io.socket.client.IO
import okhttp3.OkHttpClient

/**
 * The chat part's shared objects. NorrorexSDK.initialize sets the context and API key first; every
 * other member is built on first use and then shared.
 */
object SdkModule {
    lateinit var appContext: Context
    lateinit var apiKey: String

    val globalPreferencesHelper by lazy { GlobalPreferencesHelper(appContext) }
    val okHttpClient: OkHttpClient by lazy {
        NorrorexApplication(appContext, globalPreferencesHelper).okHttpClientProvider.value()
    }
    val apiClient by lazy { ApiClient(okHttpClient) }
    val notificationsClient by lazy { ApiClient3(okHttpClient) }
    val doctorsClient by lazy { ApiClient4(okHttpClient) }
    val localChatStore by lazy { LocalChatStore(LocalStorage(appContext)) }
    val repositoryExecutor by lazy { RepositoryExecutor() }

    @JvmField
    val preferenceStore = lazy { PreferencesProvider(AppContextHolder(appContext), globalPreferencesHelper) }

    @JvmField
    val professionalRepository = lazy { AppointmentService(apiClient, doctorsClient, localChatStore) }

    val guidProvider = lazy { InstallationBodyProvider(appContext, globalPreferencesHelper) }

    @JvmField
    val authHelper = lazy {
        AuthHelper(
            appContext, apiKey, repositoryExecutor, DataSourceHolder(apiClient), SdkAuthRepository(apiClient),
            ClientHolder(notificationsClient), guidProvider.value, globalPreferencesHelper, preferenceStore.value,
            localChatStore
        )
    }

    /** The user socket, signed with the SDK token stored when it is first connected. */
    val userSocket = lazy {
        val jwt = globalPreferencesHelper.get(PreferenceKey.NORROREX_JWT)
        val options = IO.Options().apply {
            forceNew = true
            reconnection = true
        }
        UserSocket(runCatching { IO.socket("https://chat.service.example/?jwt=$jwt", options) }.getOrNull(), VideoCallClient)
    }
}
