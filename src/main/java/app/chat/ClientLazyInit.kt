/*
 * Builds an OkHttpClient each time the object is invoked as a function. Interceptors run in the
 * order added: header rewriting, then X-API-Key, then ClientInfoInterceptor, then a logging
 * interceptor. The header step reads marker headers that callers put on requests and swaps them
 * for real credentials. Both credential steps read shared state from AuthTokenStore, so its token
 * and key fields must be set before requests that need them are sent.
 */
package app.chat

import android.content.Context
import com.norrorex.chat.R
import com.norrorex.ophiuchus.videocall.VideoCallClient
import com.norrorex.ophiuchus.videocall.datasource.repositories.Repository as AuthTokenStore
import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class ClientLazyInit(
    private val context: Context
) : () -> OkHttpClient {
    companion object {

        /**
         * Only the presence of ApiKeyRequired and AuthRequired is checked, not their values, and
         * both markers are removed so they never reach the server; Accept-Language is always added
         * from a string resource.
         */
        private fun headerInterceptor(chain: okhttp3.Interceptor.Chain): Response {
            val request = chain.request()
            val original: Request = request
            val builder = original.newBuilder()
            val lang = VideoCallClient.context.getString(R.string.mediquovc_locale)
            builder.addHeader("Accept-Language", lang)

            if (Objects.nonNull(original.header("ApiKeyRequired"))) {
                builder.addHeader("apiKey", "YOUR_API_KEY")
            }
            builder.removeHeader("ApiKeyRequired")
            // The Authorization value joins tokenType and accessToken with one space, so a
            // tokenType of T and a token of abc give "T abc"; a null field would be written as the
            // text "null".
            if (Objects.nonNull(original.header("AuthRequired"))) {
                builder.addHeader(
                    "Authorization",
                    AuthTokenStore.tokenType + " " + AuthTokenStore.accessToken
                )
            }
            builder.removeHeader("AuthRequired")
            return chain.proceed(builder.build())
        }
    }

    /**
     * A interceptor used for every request where we insert the api key.
     */
    @Throws(IOException::class)
    fun apiKeyInterceptor(chain: Interceptor.Chain): Response {
        // Runs after headerInterceptor for every request, so each request gets an X-API-Key header
        // whether or not it carried a marker.
        val original = chain.request()
        val builder = original.newBuilder()

        // Falls back to the stored preference when no key is held in memory
        val apiKey = AuthTokenStore.apyKey
            ?: if (AuthTokenStore.preferences.contains("api_key")) {
                AuthTokenStore.preferences.getString("api_key", null)
            } else {
                null
            }
        // When neither the in-memory key nor the "api_key" preference is present, the header is
        // still sent, but with an empty value.
        if (apiKey != null) {
            builder.addHeader("X-API-Key", apiKey)
        } else {
            builder.addHeader("X-API-Key", "")
        }

        return chain.proceed(builder.build())
    }

    override fun invoke(): OkHttpClient {
        val builder = OkHttpClient().newBuilder()
            .addInterceptor { headerInterceptor(it) }
            .addInterceptor { apiKeyInterceptor(it) }
            .addInterceptor(
                ClientInfoInterceptor(context)
            )
        val logging = HttpLoggingInterceptor()
        // Level NONE means this interceptor records nothing; raising the level here is enough to
        // start logging requests.
        logging.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(logging)
        // Connect and write time out after 30 seconds; reads time out after 20 seconds.
        return builder
            .connectTimeout(30000, TimeUnit.MILLISECONDS)
            .readTimeout(20000, TimeUnit.MILLISECONDS)
            .writeTimeout(30000, TimeUnit.MILLISECONDS)
            .build()
    }

}
