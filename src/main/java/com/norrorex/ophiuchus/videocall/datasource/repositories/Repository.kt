/*
 * Holds video-call session state in a process-wide singleton and backs the API key, token type and
 * access token with SharedPreferences. preferences must be assigned before any of those three
 * properties is read or written, or lateinit access throws. Their getters prefer the in-memory
 * value and fall back to the stored one, so values survive a process restart. Their setters update
 * memory and storage together.
 */
package com.norrorex.ophiuchus.videocall.datasource.repositories

import android.content.SharedPreferences
import com.norrorex.ophiuchus.videocall.domain.models.IncomingCall

internal object Repository {

  lateinit var preferences: SharedPreferences

  var apyKey: String? = null
    get() {
      // After a restart the field is null, so the stored "api_key" is read back. Once a value is
      // set in memory, storage is no longer consulted.
      return field ?: if (preferences.contains("api_key")) {
        preferences.getString("api_key", null)
      } else null
    }
    set(value) {
      field = value
      // A null key is passed to putString here, while the token setters call remove for null.
      preferences.edit().putString("api_key", field).apply()
    }

  var tokenType: String? = null
    get() {
      return field ?: if (preferences.contains("token_type")) {
        preferences.getString("token_type", null)
      } else null
    }
    set(value) {
      field = value
      if (field != null) {
        preferences.edit().putString("token_type", field).apply()
      } else {
        preferences.edit().remove("token_type").apply()
      }
    }

  var accessToken: String? = null
    get() {
      return field ?: if (preferences.contains("access_token")) {
        preferences.getString("access_token", null)
      } else null
    }
    set(value) {
      field = value
      if (field != null) {
        preferences.edit().putString("access_token", field).apply()
      } else {
        preferences.edit().remove("access_token").apply()
      }
    }

  var incomingCall: IncomingCall? = null
    set(value) {
      field = value
      // Assigning null leaves lastCallId unchanged, so the previous call's uuid outlives the
      // incoming call.
      if (field != null) {
        lastCallId = field?.call?.uuid
      }
    }

  /**
   * Kept only in memory, unlike the credentials, so it resets with the process.
   */
  var sessionConnected = false

  var lastCallId: String? = null

  fun initialize(apyKey: String?) {
    this.apyKey = apyKey
  }

  fun saveToken(accessToken: String?) {
    this.accessToken = accessToken
  }

  /** The logged-in user's token is sent as a bearer token. */
  fun notifyLogin() {
    // CallsRepositoryImp logs this token type with each request.
    tokenType = "bearer"
  }
}
