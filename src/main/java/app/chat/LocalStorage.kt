package app.chat

import android.content.Context

/**
 * Plain key-value storage of the chat part's cached data (professionals list, user).
 */
class LocalStorage(context: Context) {
    private val preferences = context.getSharedPreferences("norrorex_chat", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)

    fun save(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun remove(key: String) = preferences.edit().remove(key).apply()
}
