/*
 * Holds one Graph of chat objects per app context, built when appContext is set, and exposes its
 * members through getters that throw until then. Within a graph, lazy members are built on first
 * read and then reused. A different context replaces the whole graph, so later reads build fresh
 * objects while references taken earlier keep the old ones.
 */
package app.chat

import android.content.Context
import com.norrorex.chat.data.AuthHelper
import com.norrorex.chat.data.local.LocalChatStore
import com.norrorex.chat.data.socket.UserSocket
import com.norrorex.ophiuchus.videocall.VideoCallClient
import io.socket.client.IO

/**
 * The chat part's shared objects. NorrorexSDK.initialize sets the context and API key first; every
 * other member is built on first use and then shared, until initialize brings another context.
 */
object SdkModule {
    private class Graph(val context: Context) {
        val globalPreferencesHelper = GlobalPreferencesHelper(context)
        /**
         * Every API client below wraps this one OkHttp client, so they share its connection pool
         * and settings.
         */
        val okHttpClient by lazy { NorrorexApplication(context, globalPreferencesHelper).okHttpClientProvider.value() }
        val apiClient by lazy { ApiClient(okHttpClient) }
        val notificationsClient by lazy { ApiClient3(okHttpClient) }
        val doctorsClient by lazy { ApiClient4(okHttpClient) }
        val localChatStore by lazy { LocalChatStore(LocalStorage(context)) }
        val repositoryExecutor by lazy { RepositoryExecutor() }
        /**
         * Unlike the by-lazy members above, this member and the ones after it are Lazy objects
         * themselves. SdkModule hands out the Lazy, and callers read .value to build or fetch the
         * object.
         */
        val preferenceStore = lazy { PreferencesProvider(AppContextHolder(context), globalPreferencesHelper) }
        val professionalRepository = lazy { AppointmentService(apiClient, doctorsClient, localChatStore) }
        val guidProvider = lazy { InstallationBodyProvider(context, globalPreferencesHelper) }
        val authHelper = lazy {
            // apiKey is read only when authHelper is first built, so it must be assigned before
            // that first read, or lateinit throws.
            AuthHelper(
                context, apiKey, repositoryExecutor, DataSourceHolder(apiClient), SdkAuthRepository(apiClient),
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
            // The stored JWT is read once, when the socket is first built. If IO.socket throws,
            // UserSocket gets a null socket instead of the exception.
            UserSocket(runCatching { IO.socket("https://chat.service.example/?jwt=$jwt", options) }.getOrNull(), VideoCallClient)
        }
    }

    private var graph: Graph? = null
    private val current get() = graph ?: error("NorrorexSDK.initialize has not run")

    @JvmStatic
    var appContext: Context
        get() = current.context
        set(value) {
            // The comparison is by identity: the same Context instance keeps the graph, and any
            // other instance, even an equal one, rebuilds it.
            if (graph?.context !== value) graph = Graph(value)
        }
    lateinit var apiKey: String

    val globalPreferencesHelper get() = current.globalPreferencesHelper
    val apiClient get() = current.apiClient
    val doctorsClient get() = current.doctorsClient
    val localChatStore get() = current.localChatStore
    val preferenceStore get() = current.preferenceStore
    val guidProvider get() = current.guidProvider
    val userSocket get() = current.userSocket

    @JvmStatic
    val professionalRepository get() = current.professionalRepository

    @JvmStatic
    val authHelper get() = current.authHelper
}
