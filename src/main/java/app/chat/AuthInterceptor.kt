/*
 * Rewrites every outgoing request to carry a locale header and an API key read from shared
 * preferences, sending an empty key when none is stored; the stored token type and token are
 * applied only to requests that already have an Authorization header.
 */
package app.chat

import com.norrorex.chat.R
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val application: NorrorexApplication) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response  {
        val locale: String = application.context.getString(
            R.string.norrorex_locale
        )
        val apiKey =
            application.contextPreferences.preferences.getString("apiKey", null)

        val tokenType =
            application.contextPreferences.preferences.getString("token_type", null)

        val token =
            application.contextPreferences.preferences.getString("norrorex_jwt", null)

        val original = chain.request()
        val builder = original.newBuilder()
        builder.addHeader("Accept-Language", locale)
        builder.addHeader("X-API-Key", apiKey ?: "")

        // Requests sent without Authorization go out without one, and header() replaces the
        // existing value instead of adding a second header.
        if(original.header("Authorization") != null)
            builder.header("Authorization", tokenType + " " + token);

        val request = builder.build()


        return chain.proceed(request)
    }
}
