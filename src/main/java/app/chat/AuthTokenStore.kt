/*
 * Keeps auth credentials in memory, mirrors them to SharedPreferences, and holds process-wide
 * video call state. preferences must be assigned before any setter or storage-reading getter runs,
 * because reading an unset lateinit property throws.
 */
package app.chat

import android.content.SharedPreferences
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall

object AuthTokenStore {

    var apiKey: String? = null
        set(value) {
            field = value
            preferences.edit().putString("api_key", field).apply()
        }

    /**
     * Setting null removes the stored token instead of writing a null value.
     */
    var accessTokenCache: String? = null
        set(value) {
            field = value
            (if (field != null) preferences.edit().putString("access_token", accessTokenCache) else preferences.edit().remove("access_token")).apply()
        }
    /**
     * Falls back to the saved token when the in-memory cache is null, and gives null if nothing
     * was ever saved.
     */
    val accessToken get() = accessTokenCache ?: if (preferences.contains("access_token")) preferences.getString("access_token", null) else null

    private var tokenType: String? = null
    /**
     * Reads the saved type when the in-memory value is unset, as after a fresh process start.
     */
    val getTokenType get() = tokenType ?: if (preferences.contains("token_type")) preferences.getString("token_type", null) else null
    fun setBearerTokenType() {
        tokenType = "bearer"
        preferences.edit().putString("token_type", tokenType).apply()
    }

    lateinit var preferences: SharedPreferences

    /**
     * Call state is memory only, never written to preferences.
     */
    var incomingCall: IncomingCall? = null
    var callIdentifier: String? = null
    var callInProgress = false
}
